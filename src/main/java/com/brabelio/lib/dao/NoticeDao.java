/*
 * Keeps announcements in app_notice, where notice_have_read is 0 for an unread notice.
 * importNotices loads a downloaded batch in one transaction with every new row unread. countUnread
 * and the list methods read the table back newest first, and setReadStatus changes the flag of a
 * single notice. Every read builds its Notice objects through readNotice.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.brabelio.lib.bean.Notice;
import com.brabelio.lib.util.DatabaseManager;
import com.brabelio.lib.util.Logger;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

// 公告表数据库访问对象
public class NoticeDao {
	/**
	 * Prefixed to the SQL that the query methods log.
	 */
	private static String logTag="NoticeDao";
	private static String tableName="app_notice";


	/**
	 * 获取所有未读公告的数量
	 * @return
	 */
	public static int countUnread(){
		SQLiteDatabase database=DatabaseManager.getInstance().getDatabase();

		// Only a value of exactly 0 counts as unread; rows holding NULL or any other value are not
		// counted.
		String sql="SELECT COUNT(*) FROM "+tableName+" where notice_have_read=0";
		Cursor cursor = database.rawQuery(sql, null);

		int count=0;
		if (cursor.moveToFirst()){
			count=cursor.getInt(0);
		}
		cursor.close();
		return count;
	}

	/**
	 * 通过id获取公告
	 * @return
	 */
	public static Notice findById(int notice_id){
		SQLiteDatabase database=DatabaseManager.getInstance().getDatabase();

		String sql="select * from "+tableName+" where id="+notice_id;
		Logger.error(logTag +sql);


		Notice notice=null;

		Cursor cursor = database.rawQuery(sql, null);
		// The result is null when no notice has this id, and the cursor is closed on both paths.
		if (cursor.moveToFirst()) {
			notice=readNotice(cursor);
			cursor.close();
		}else{
			cursor.close();
		}
		return notice;
	}
	/**
	 * 获取所有公告，按时间逆向排序，新的在前，旧的在后
	 *
	 * @return
	 */
	public static List listAll() {
		List result=new ArrayList();

		SQLiteDatabase database=DatabaseManager.getInstance().getDatabase();

		// Sorted by date first; notices that share the same notice_date appear with the highest id
		// first.
		String sql="select * from "+tableName+" order by notice_date desc, id desc";

		Logger.error(logTag +sql);


		Cursor cursor = database.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			Notice notice=readNotice(cursor);
			result.add(notice);
		}
		cursor.close();

		return result;
	}

	/**
	 * 获取所有未读公告数据，按时间逆向排序，新的在前，旧的在后
	 * @return
	 */
	public static List listUnread() {
		List result=new ArrayList();

		SQLiteDatabase database=DatabaseManager.getInstance().getDatabase();

		// Uses the same ordering as listAll, restricted to rows with notice_have_read=0.
		String sql="select * from "+tableName+" where notice_have_read=0 order by notice_date desc, id desc";

		Logger.error(logTag +sql);


		Cursor cursor = database.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			Notice notice=readNotice(cursor);
			result.add(notice);
		}
		cursor.close();

		return result;
	}


	/**
	 * notice_date is read as a long, while the other numeric columns are read as ints.
	 */
	private static Notice readNotice(Cursor cursor) {

		Notice notice=new Notice();

		notice.setId(cursor.getInt(cursor.getColumnIndex("id")));
		notice.setNotice_title(cursor.getString(cursor.getColumnIndex("notice_title")));
		notice.setNotice_icon(cursor.getString(cursor.getColumnIndex("notice_icon")));
		notice.setNotice_have_read(cursor.getInt(cursor.getColumnIndex("notice_have_read")));
		notice.setNotice_url(cursor.getString(cursor.getColumnIndex("notice_url")));
		notice.setNotice_sub_title(cursor.getString(cursor.getColumnIndex("notice_sub_title")));
		notice.setNotice_type(cursor.getInt(cursor.getColumnIndex("notice_type")));
		notice.setNotice_content(cursor.getString(cursor.getColumnIndex("notice_content")));
		notice.setNotice_date(cursor.getLong(cursor.getColumnIndex("notice_date")));
		notice.setNotice_params(cursor.getString(cursor.getColumnIndex("notice_params")));
		notice.setNotice_sender_name(cursor.getString(cursor.getColumnIndex("notice_sender_name")));

		return  notice;
	}

	/**
	 * 导入公告，均标记为未读
	 *
	 * @param listNotice
	 */
	public static void importNotices(List listNotice) {
		// 事务执行
		Logger.error("-->开始插入数据库");
		SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
		try {
			database.beginTransaction();

			for(int i=0;i<listNotice.size();i++){
				Notice notice=(Notice) listNotice.get(i);

				ContentValues values = new ContentValues();

				// A positive server id is kept; otherwise SQLite assigns one.
				if(notice.getId()>0){
					values.put("id",notice.getId());
				}
				values.put("notice_title", notice.getNotice_title());
				values.put("notice_icon", notice.getNotice_icon());
				values.put("notice_sub_title",notice.getNotice_sub_title());
				values.put("notice_type", notice.getNotice_type());
				values.put("notice_content",notice.getNotice_content());
				values.put("notice_date",notice.getNotice_date());
				values.put("notice_params",notice.getNotice_params());
				values.put("notice_sender_name",notice.getNotice_sender_name());
				// Every inserted row starts unread, whatever value the incoming Notice holds.
				values.put("notice_have_read",0);
				values.put("notice_url",notice.getNotice_url());

				// 忽略冲突数据
				database.insertWithOnConflict( tableName, null, values,SQLiteDatabase.CONFLICT_IGNORE);
			}

			// When an exception skips this call, endTransaction rolls back the whole batch, and
			// the error is only logged.
			database.setTransactionSuccessful();

		}catch (Exception e){
			Logger.error( e.toString());

		}finally {
			database.endTransaction();

		}
		Logger.error("-->插入数据库结束");
	}




	/**
	 * Changes only notice_have_read. For example, setReadStatus(5, 1) marks notice 5 as read and
	 * returns 5; if no row has id 5, it returns 0.
	 */
	public static int setReadStatus(int notice_id,int notice_have_read) {

		SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();

		ContentValues values = new ContentValues();
		values.put("notice_have_read", notice_have_read);

		String whereClause = "id=?";
		String[] whereArgs = new String[] { String.valueOf(notice_id) };

		int count = database.update(tableName, values, whereClause, whereArgs);

		if (count == 0) {
			return 0;
		}
		return notice_id;
	}
}
