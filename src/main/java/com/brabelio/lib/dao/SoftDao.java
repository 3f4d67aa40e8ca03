/*
 * Static access to the software table through the shared DatabaseManager database. count returns
 * the total number of rows, listByCategory reads all entries with a given soft_category_id ordered
 * by soft_seq and then id, and insertAll adds a list of Soft beans one by one through the private
 * insert, writing each new row id back into its bean.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.brabelio.lib.bean.Soft;
import com.brabelio.lib.util.Logger;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;
import com.brabelio.lib.util.DatabaseManager;

public class SoftDao {
	private static String tableName = "app_soft";
	private static String logTag = "SoftDao";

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
	 * pid is compared with soft_category_id, and ties in soft_seq are ordered by ascending id.
	 */
	public static List listByCategory(int pid) {

		List list = new ArrayList();
		String sql = "select * from " + tableName+" where soft_category_id="+pid+" order by soft_seq asc, id asc";
		Logger.error(logTag + sql);
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			Soft soft = new Soft();
			soft.setId(cursor.getInt(cursor.getColumnIndex("id")));
			soft.setSoft_name(cursor.getString(cursor.getColumnIndex("soft_name")));
			soft.setSoft_desc(cursor.getString(cursor.getColumnIndex("soft_desc")));
			soft.setSoft_download_url(cursor.getString(cursor.getColumnIndex("soft_download_url")));
			soft.setSoft_category_id(cursor.getInt(cursor.getColumnIndex("soft_category_id")));
			soft.setSoft_logo(cursor.getString(cursor.getColumnIndex("soft_logo")));
			soft.setSoft_picture(cursor.getString(cursor.getColumnIndex("soft_picture")));
			soft.setSoft_package_name(cursor.getString(cursor.getColumnIndex("soft_package_name")));
			soft.setSoft_seq(cursor.getInt(cursor.getColumnIndex("soft_seq")));
			list.add(soft);
		}
		cursor.close();
		return list;
	}

	/**
	 * A plain insert with no conflict handling. The row id that insert returns, which is -1 on
	 * failure, is cast to int, stored back into soft and returned.
	 */
	private static int insert(Soft soft) {
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		ContentValues values = new ContentValues();
		if(soft.getId()>0){
			values.put("id", soft.getId());
		}
		values.put("soft_name", soft.getSoft_name());
		values.put("soft_desc", soft.getSoft_desc());
		values.put("soft_download_url", soft.getSoft_download_url());
		values.put("soft_category_id", soft.getSoft_category_id());
		values.put("soft_logo", soft.getSoft_logo());
		values.put("soft_picture", soft.getSoft_picture());
		values.put("soft_package_name", soft.getSoft_package_name());
		values.put("soft_seq", soft.getSoft_seq());
		long id = db.insert(tableName, null, values);
		soft.setId((int) id);
		return (int) id;
	}
	/**
	 * There is no surrounding transaction, so each row is committed on its own and a failing row
	 * does not undo the earlier ones.
	 */
	public static void insertAll(List softs) {
		for(int i=0;i<softs.size();i++)
		{
			Soft soft= (Soft) softs.get(i);
			SoftDao.insert(soft);

		}
	}
}
