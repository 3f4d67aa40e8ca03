/*
 * Stores one note per question in app_note, with delFlag marking soft deletion and sync marking
 * whether the row has been uploaded. saveNote is the main write path: it finds the question's note
 * through getByQuestionId, then either inserts a new Note or updates the found one, and in both
 * cases sets sync to 0 so that listUnsynced picks it up. After an upload, markSynced sets sync=1
 * on the sent ids, and purgeDeleted then removes rows that are both deleted and synced.
 * importNotes brings remote notes in already marked as synced.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.brabelio.lib.bean.Note;
import com.brabelio.lib.util.DatabaseManager;
import com.brabelio.lib.util.Logger;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

// 笔记表数据库访问对象
public class NoteDao {
	/**
	 * Prefixed to the SQL that the list and lookup methods log.
	 */
	private static String logTag="NoteDao";
	/**
	 * Used by every query, and also as the name key when resetAutoIncrement edits sqlite_sequence.
	 */
	private static String tableName="app_note";

	/**
	 * 统计与指定试题相关联的所有笔记的数量
	 * @param questionId
	 * @return
	 */
	public static int countByQuestionId(int questionId){
		int count=0;
		SQLiteDatabase database=DatabaseManager.getInstance().getDatabase();

		// importNotes calls this to skip questions that already have a local note, whether or not
		// that note is soft-deleted.
		String sql="SELECT COUNT(*) FROM "+tableName+" where questionId="+questionId;
		Cursor cursor = database.rawQuery(sql, null);
		// COUNT(*) returns a single row, so the guard only leaves count at 0 if that row cannot be
		// read.
		if (cursor.moveToFirst()){
			count=cursor.getInt(0);
		}
		cursor.close();

		return count;
	}

	/**
	 * 标记笔记为已同步
	 * @param strNoteIds 笔记id，多个用英文半角逗号分隔
	 */
	public static void markSynced(String strNoteIds){

		// strNoteIds is placed into the IN list as it is, so it must be numeric ids joined by
		// commas; for example, "3,7,12" produces "where id in(3,7,12)".
		String updateSQL="UPDATE "+tableName+" SET sync=1 where id in("+strNoteIds+")";
		Logger.error("更新同步记录表..."+updateSQL);
		DatabaseManager.getInstance().getDatabase().execSQL(updateSQL);

	}


	/**
	 * 列出所有未同步过的笔记
	 * @return
	 */
	public static List listUnsynced(){
		List result=new ArrayList();

		SQLiteDatabase database=DatabaseManager.getInstance().getDatabase();

		// A NULL sync counts as unsynced. Soft-deleted rows are not filtered out, so deletions are
		// uploaded as well.
		String sql="select * from "+tableName+ " where (sync=0 or sync is null) order by id desc";
		Logger.error(logTag+sql);

		Cursor cursor = database.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			Note note = readNote(cursor);
			result.add(note);
		}
		cursor.close();

		return result;
	}

	/**
	 * 分页获取笔记数据
	 * @param needPage
	 * @param needRecords
	 * @return
	 */
	public static List listByPage(int needPage,int needRecords) {

		List result=new ArrayList();

		SQLiteDatabase database=DatabaseManager.getInstance().getDatabase();

		int start=0;

		// Page 0 and negative pages fall back to the first page.
		if(needPage<=1){
			// 零页数据默认为第一页数据
			start=0;
		}else{
			// Example: page 3 with 20 records gives start 40, so "limit 40,20" returns the 41st to
			// 60th newest notes.
			start=(needPage-1)*needRecords;
		}

		// 排除已标记删除的笔记
		String sql="select * from "+tableName+" where delFlag<>1 order by id desc limit "+start+","+needRecords;

		Logger.error(logTag+sql);

		// A row whose delFlag is NULL also fails delFlag<>1 and is left out of the page.
		Cursor cursor = database.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			Note note = readNote(cursor);
			result.add(note);
		}
		cursor.close();

		return result;

	}



	/**
	 * 获取指定试题的笔记，取第一条
	 */
	public static Note getByQuestionId(int questionId) {
		Note note = null;
		SQLiteDatabase database=DatabaseManager.getInstance().getDatabase();

		// There is no delFlag filter, so a soft-deleted note is returned too; saveNote depends on
		// this to revive it instead of inserting a second row.
		String sql="select * from "+tableName+" where questionId="+questionId;

		Logger.error(logTag +sql);


		Cursor cursor = database.rawQuery(sql, null);
		// Both branches close the cursor; the result is null when the question has no note.
		if (cursor.moveToFirst()) {
			note=readNote(cursor);
			cursor.close();
		}else{
			cursor.close();
		}
		return note;
	}

	/**
	 * Columns are looked up by name, so their order in the table does not matter.
	 */
	private static Note readNote(Cursor cursor) {

		Note note=new Note();

		note.setId(cursor.getInt(cursor.getColumnIndex("id")));
		note.setNoteContent(cursor.getString(cursor.getColumnIndex("noteContent")));
		note.setAppId(cursor.getInt(cursor.getColumnIndex("appId")));
		note.setQuestionId(cursor.getInt(cursor.getColumnIndex("questionId")));
		note.setNoteCategory(cursor.getInt(cursor.getColumnIndex("noteCategory")));
		note.setUpdatedAt(cursor.getInt(cursor.getColumnIndex("updatedAt")));
		note.setCreatedAt(cursor.getInt(cursor.getColumnIndex("createdAt")));
		note.setDelFlag(cursor.getInt(cursor.getColumnIndex("delFlag")));
		note.setSync(cursor.getInt(cursor.getColumnIndex("sync")));

		return  note;
	}

	/**
	 * 插入笔记
	 *
	 * @param note
	 * @return
	 */
	private static int insertNote(Note note) {
		SQLiteDatabase database = DatabaseManager.getInstance()
				.getDatabase();

		ContentValues values = new ContentValues();
		// A positive id is written explicitly; otherwise SQLite assigns the next row id.
		if (note.getId() > 0) {
			values.put("id", note.getId());
		}


		values.put("appId",note.getAppId());
		values.put("questionId", note.getQuestionId());
		values.put("noteContent",note.getNoteContent());
		values.put("noteCategory", note.getNoteCategory());
		values.put("updatedAt",note.getUpdatedAt());
		values.put("createdAt",note.getCreatedAt());
		values.put("delFlag",note.getDelFlag());
		values.put("sync",note.getSync());

		// insert returns the new row id, or -1 if the insert fails.
		long _id = database.insert(tableName, null, values);

		// The id is written back into the caller's Note, so the object that saveNote returns
		// carries its row id.
		note.setId((int)_id);

		return (int)_id;
	}

	/**
	 * 保存笔记，根据questionId来保存或更新
	 * @param questionId
	 * @param noteContent
	 * @return
	 */
	public static Note saveNote(int questionId,String noteContent){
		Note note= getByQuestionId(questionId);
		if(note==null){
			note=new Note();
			// Times are stored in seconds since the epoch.
			note.setUpdatedAt(System.currentTimeMillis() / 1000);
			note.setCreatedAt(System.currentTimeMillis() / 1000);
			note.setQuestionId(questionId);
			note.setNoteContent(noteContent);
			note.setSync(0);
			note.setDelFlag(0);
			insertNote(note);

		}else{
			note.setNoteContent(noteContent);
			note.setUpdatedAt(System.currentTimeMillis() / 1000); // 更新时间
			// Clearing delFlag revives a note that was marked deleted, and sync=0 queues the edit
			// for upload.
			note.setDelFlag(0);
			note.setSync(0);
			updateNote(note);

		}

		return note;
	}


	/**
	 * 导入笔记，本地已有同一试题笔记的将被跳过
	 * @param listNotes
	 */
	public static void importNotes(List listNotes){
		// 事务执行
		Logger.error("-->开始插入数据库");
		SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
		try {
			// All inserts commit together. If an exception occurs, setTransactionSuccessful is
			// skipped, so endTransaction rolls back every row inserted so far, and the error is
			// only logged.
			database.beginTransaction();

			for(int i=0;i<listNotes.size();i++){
				Note note=(Note) listNotes.get(i);

				ContentValues values = new ContentValues();

				// 如果本地已经有该试题的笔记，则不插入
				if(countByQuestionId(note.getQuestionId())>0){
					continue;
				}

				// An incoming server id is kept when it is positive.
				if(note.getId()>0){
					values.put("id",note.getId());
				}
				values.put("appId",note.getAppId());
				values.put("questionId", note.getQuestionId());
				values.put("noteContent",note.getNoteContent());
				values.put("noteCategory", note.getNoteCategory());
				values.put("updatedAt",note.getUpdatedAt());
				values.put("createdAt",note.getCreatedAt());
				// 导入的笔记标记为未删除
				values.put("delFlag",0);
				// 同时笔记同步标记为已同步
				values.put("sync",1);

				// 忽略冲突数据
				database.insertWithOnConflict( tableName, null, values,SQLiteDatabase.CONFLICT_IGNORE);
			}

			database.setTransactionSuccessful();

		}catch (Exception e){
			Logger.error( e.toString());

		}finally {
			database.endTransaction();

		}
		Logger.error("-->插入数据库结束");
	}


	/**
	 * 标记删除指定试题的笔记
	 * @param questionId
	 */
	public static void markDeletedByQuestionId(int questionId){
		// A soft delete. Resetting sync to 0 means the deletion is uploaded first; only after
		// markSynced sets sync=1 does purgeDeleted remove the row.
		String updateSQL="update "+tableName+" set delFlag=1,sync=0"+" where questionId="+questionId+";";
		DatabaseManager.getInstance().getDatabase().execSQL(updateSQL);
	}


	/**
	 * 物理删除已标记删除的并且已同步的记录
	 */
	public static void purgeDeleted(){
		// 删除已标记删除的并且已被同步了的记录
		String sql="DELETE FROM "+tableName+" where delFlag=1 and sync=1;";
		DatabaseManager.getInstance().getDatabase().execSQL(sql);

		// 重置自增长id
		resetAutoIncrement();

	}


	/**
	 * 重置自增长id，解决删除很多数据之后，新插入数据的id依然是很大的数字
	 */
	private static void resetAutoIncrement(){
		// SQLite gives an AUTOINCREMENT table the larger of this stored value and its largest
		// existing rowid, plus one. Setting seq to 0 therefore restarts numbering after the
		// highest remaining id without reusing it.
		String sql="update sqlite_sequence set seq=0 where name='"+tableName+"'";
		DatabaseManager.getInstance().getDatabase().execSQL(sql);
	}


	/**
	 * Overwrites every column except id on the row with the note's id. It returns that id, or 0
	 * when no row has it.
	 */
	public static int updateNote(Note note) {
		SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();

		ContentValues values = new ContentValues();

		values.put("appId",note.getAppId());
		values.put("questionId", note.getQuestionId());
		values.put("noteContent",note.getNoteContent());
		values.put("noteCategory", note.getNoteCategory());
		values.put("updatedAt",note.getUpdatedAt());
		values.put("createdAt",note.getCreatedAt());
		values.put("delFlag",note.getDelFlag());
		values.put("sync",note.getSync());


		String whereClause = "id=?";
		String[] whereArgs = new String[] { String.valueOf(note.getId()) };

		int count = database.update(tableName, values, whereClause, whereArgs);

		if (count == 0) {
			return 0;
		}
		return note.getId();
	}


}
