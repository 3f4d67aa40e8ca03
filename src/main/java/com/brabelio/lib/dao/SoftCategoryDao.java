/*
 * Static access to the software-category table through the shared DatabaseManager database. count
 * returns the total number of rows, getAll reads categories whose parent id is above 0 in display
 * order, and insertAll bulk-loads categories in one transaction, skipping rows whose id already
 * exists.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.brabelio.lib.bean.SoftCategory;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class SoftCategoryDao {
	private static String tableName = "app_soft_category";
	private static String logTag = "SoftCategoryDao";

	/**
	 * COUNT(*) returns one row, so this is the number of categories, or 0 for an empty table.
	 */
	public static int count() {
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + tableName, null);
		int result = 0;
		if (cursor.moveToFirst()) {
			result = cursor.getInt(0);
		}
		cursor.close();
		return result;
	}

	/**
	 * Rows with category_parent_id of 0 or below are left out. Ties in category_seq fall back to
	 * ascending id, so the order is repeatable.
	 */
	public static List getAll() {
		List list = new ArrayList();
		String sql = "select * from " + tableName+" where category_parent_id>0 order by category_seq asc, id asc";
		Logger.error(logTag + sql);
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			SoftCategory softCategory = new SoftCategory();
			softCategory.setId(cursor.getInt(cursor.getColumnIndex("id")));
			softCategory.setCategory_name(cursor.getString(cursor.getColumnIndex("category_name")));
			softCategory.setCategory_parent_id(cursor.getInt(cursor.getColumnIndex("category_parent_id")));
			softCategory.setCategory_seq(cursor.getInt(cursor.getColumnIndex("category_seq")));
			softCategory.setCategory_picture(cursor.getString(cursor.getColumnIndex("category_picture")));
			list.add(softCategory);
		}
		cursor.close();
		return list;
	}
	/**
	 * An id above 0 is written explicitly, and a row with an existing id is ignored rather than
	 * replaced. Any exception is logged, the transaction is not marked successful, and
	 * endTransaction rolls back every insert of the call.
	 */
	public static void insertAll(List softCategorys) {
		Logger.error("-->开始插入数据库");
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		try {
			db.beginTransaction();
			for(int i=0;i<softCategorys.size();i++)
			{
				SoftCategory softCategory= (SoftCategory) softCategorys.get(i);
				ContentValues values = new ContentValues();
				if(softCategory.getId()>0){
					values.put("id", softCategory.getId());
				}
				values.put("category_name", softCategory.getCategory_name());
				values.put("category_parent_id", softCategory.getCategory_parent_id());
				values.put("category_seq", softCategory.getCategory_seq());
				values.put("category_picture", softCategory.getCategory_picture());
				db.insertWithOnConflict(tableName, null, values,SQLiteDatabase.CONFLICT_IGNORE);
			}
			db.setTransactionSuccessful();// 设置事务标志为成功
		}catch(Exception e){
			Logger.error(e.toString());
		}
		 finally {

            db.endTransaction(); // 结束事务
        }
		Logger.error("-->插入数据库结束");
	}
}
