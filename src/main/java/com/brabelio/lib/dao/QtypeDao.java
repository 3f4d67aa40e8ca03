/*
 * Holds the list of question types in app_qtype as a cache that is replaced as a whole. purgeAll
 * empties the table and resets its sequence, then insertAll writes a new list row by row, keeping
 * each record's id when it is positive. findById and listNonEmpty read the records back, and
 * listNonEmpty skips types whose count is not above 0.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.brabelio.lib.bean.Qtype;
import com.brabelio.lib.util.DatabaseManager;
import com.brabelio.lib.util.Logger;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

// 题型表数据库访问对象
public class QtypeDao {
	/**
	 * Prefixed to the SQL that the query methods log.
	 */
	private static String logTag="QtypeDao";
	private static String tableName="app_qtype";

	/**
	 * 统计记录数
	 * @return
	 */
	public static int countAll(){
		int count=0;
		SQLiteDatabase database=DatabaseManager.getInstance().getDatabase();

		// Counts every row, including types whose count is 0.
		String sql="SELECT COUNT(*) FROM "+tableName;
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor.moveToFirst()){
			count=cursor.getInt(0);
		}
		cursor.close();

		return count;
	}



	/**
	 * 根据主键获取记录
	 * @param id
	 * @return
	 */
	public static Qtype findById(int id){
		SQLiteDatabase database=DatabaseManager.getInstance().getDatabase();

		String sql="select * from "+tableName+" where id="+id;
		Logger.error(logTag +sql);

		Qtype qtype=null;

		Cursor cursor = database.rawQuery(sql, null);
		// The result stays null when no row has this id, and the cursor is closed either way.
		if (cursor.moveToFirst()) {
			qtype=new Qtype();
			qtype.setId(cursor.getInt(cursor.getColumnIndex("id")));
			qtype.setName(cursor.getString(cursor.getColumnIndex("name")));
			qtype.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
			qtype.setCount(cursor.getInt(cursor.getColumnIndex("count")));
		}
		cursor.close();
		return qtype;
	}


	/**
	 * 获取数量大于0的所有题型，按desc升序排列
	 *
	 * @return
	 */
	public static List listNonEmpty() {
		List result=new ArrayList();

		SQLiteDatabase database=DatabaseManager.getInstance().getDatabase();

		// Types with a count of 0 or less are left out.
		String sql="select * from "+tableName+" where count>0 order by desc asc";

		Logger.error(logTag +sql);

		Cursor cursor = database.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			Qtype c=new Qtype();
			c.setId(cursor.getInt(cursor.getColumnIndex("id")));
			c.setName(cursor.getString(cursor.getColumnIndex("name")));
			c.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
			c.setCount(cursor.getInt(cursor.getColumnIndex("count")));
			result.add(c);
		}
		cursor.close();

		return result;
	}

	/**
	 * 插入题型，id大于0时使用指定的id值
	 * @param qtype
	 * @return
	 */
	private static int insertQtype(Qtype qtype) {
		SQLiteDatabase database=DatabaseManager.getInstance().getDatabase();

		ContentValues values = new ContentValues();
		// A positive id is kept; otherwise SQLite assigns one, and the resulting id (or -1 on
		// failure) is written back into the object.
		if (qtype.getId() > 0) {
			values.put("id", qtype.getId());
		}
		values.put("name", qtype.getName());
		values.put("desc", qtype.getDesc());
		values.put("count", qtype.getCount());

		long _id = database.insert(tableName, null, values);
		qtype.setId((int)_id);

		return (int)_id;
	}


	/**
	 * 清空所有记录
	 */
	public static void purgeAll(){

		// 删除所有记录
		String sql="DELETE FROM "+tableName+";";
		// Removes every type, so insertAll after this call rebuilds the table from scratch.
		DatabaseManager.getInstance().getDatabase().execSQL(sql);

		// 重置自增长id
		resetAutoIncrement();

	}

	/**
	 * 重置自增长id，解决删除很多数据之后，新插入数据的id依然是很大的数字
	 */
	private static void resetAutoIncrement(){
		// Setting seq to 0 lets numbering restart once the table is empty, because SQLite uses the
		// larger of this value and the largest existing rowid.
		String sql="update sqlite_sequence set seq=0 where name='"+tableName+"'";
		DatabaseManager.getInstance().getDatabase().execSQL(sql);
	}



	/**
	 * Inserts each record in a separate statement, with no transaction and no duplicate check; an
	 * id that already exists makes that insert return -1, and the loop carries on.
	 */
	public static void insertAll(List listRecords){


		for (int i=0;i<listRecords.size();i++){
			insertQtype((Qtype) listRecords.get(i));

		}

	}

}
