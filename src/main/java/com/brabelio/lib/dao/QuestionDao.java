/*
 * Static data-access helpers over the question table, each getting the shared SQLiteDatabase from
 * DatabaseManager on every call and closing its own cursor. Read paths either map whole rows to
 * Question beans through fromCursor or return a HashMap of two index-aligned lists, question ids
 * under "question" and bytes under "results", for building a practice sequence. Write paths cover
 * bulk inserts and answer updates inside one transaction, single-question user-state updates, and
 * deletes. The sync column is shared state: resetErrorExercise sets it to 0, updateUserState
 * writes the bean's value, getUnsynced reads rows where it is 0 or NULL, and markSynced sets it to
 * 1.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.brabelio.lib.bean.Question;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.DatabaseManager;
import com.brabelio.lib.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class QuestionDao {
	/**
	 * Every query and update in this class targets this table, concatenated into the SQL text.
	 */
	private static String tableName = "app_question";
	private static String logTag = "QuestionDao";

	/**
	 * The body is empty, so a call has no effect beyond loading the class.
	 */
	public static void init(){

	}
	/**
	 * COUNT(*) yields a single row, so the result is the number of questions with this catId, or 0
	 * for a category with none.
	 */
	public static int countByCatId(int catId) {
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + tableName+" where catId =" + catId, null);
		int result = 0;
		if (cursor.moveToFirst()) {
			result = cursor.getInt(0);
		}
		cursor.close();
		return result;
	}

	/**
	 * Same counting pattern as countByCatId, filtered on typeId instead.
	 */
	public static int countByTypeId(int typeId) {
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + tableName+" where typeId =" + typeId, null);
		int result = 0;
		if (cursor.moveToFirst()) {
			result = cursor.getInt(0);
		}
		cursor.close();
		return result;
	}

	/**
	 * Returns up to pageSize Question beans whose commonSubject, subject, answers or analysis
	 * contain the keyword, highest id first. When StringUtils.isEmpty(keyword) is true, the empty
	 * list is returned without a query.
	 */
	public static List searchPage(String keyword,int currentPage,int pageSize) {
		List list = new ArrayList();
		if(!StringUtils.isEmpty(keyword)){
			int startPosition = 0;
			// Pages are 1-based, and 0 or negative is treated as page 1. For example, currentPage
			// 3 with pageSize 20 gives offset 40, so rows 41 to 60 come back.
			if (currentPage <= 1) {
				startPosition = 0;
			} else {
				startPosition = (currentPage - 1)*pageSize;
			}
			// the keyword is bound as a parameter instead of being concatenated into the SQL
			String pattern = "%" + keyword + "%";
			String sql = "select * from " + tableName+" where commonSubject like ?";
			sql+=" or subject like ?";;
			sql+=" or answers like ?";;
			sql+=" or analysis like ?";;
			// In SQLite's "LIMIT a,b" form, a is the number of rows skipped and b the page size.
			sql+=" order by id desc limit "+startPosition + "," + pageSize;
			Logger.error(logTag + sql);
			SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
			Cursor cursor = db.rawQuery(sql, new String[] { pattern, pattern, pattern, pattern });
			while (cursor.moveToNext()) {
				list.add(QuestionDao.fromCursor(cursor));
			}
			cursor.close();
		}

		return list;
	}

	/**
	 * Lists every question that passes the optional category and type filters in ascending id
	 * order. Each id is paired with the right value from its app_practice row that matches
	 * practiceType and has del_flag 0.
	 */
	public static HashMap getIdsAndResults(int catId,int typeId,int practiceType) {
		List ids=new ArrayList();
		List results=new ArrayList();
		String sql = "select q.id,p.right from "+tableName+" q ";
		sql+="left join app_category c on q.catId=c.id ";
		sql+="left join app_qtype t on q.typeId=t.id ";
		// The left join keeps questions with no such practice row, whose p.right is NULL. A
		// question with several matching practice rows appears once per row.
		sql+="left join (select right,question_id from app_practice where practice_type="+practiceType+" and del_flag=0) p on q.id=p.question_id where 1=1";
		// A catId or typeId of 0 or below means no filter. The type filter tests t.id, which is
		// only non-NULL when q.typeId found a row in app_qtype.
		if(catId>0){
			sql+=" and q.catId="+catId;
		}
		if(typeId>0){
			sql+=" and t.id="+typeId;
		}
		sql+=" order by q.id asc";
		Logger.error("-->"+sql);
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			ids.add(cursor.getInt(cursor.getColumnIndex("id")));
			// Stored as a byte and added in step with ids, so results.get(i) belongs to
			// ids.get(i).
			results.add((byte)(cursor.getInt(cursor.getColumnIndex("right"))));
		}
		cursor.close();
		HashMap<String,List> idsAndResults=new HashMap<String,List>();
		idsAndResults.put("question",ids);
		idsAndResults.put("results",results);
		return idsAndResults;
	}

	/**
	 * Returns every question that still has to be sent, newest id first; a NULL sync counts as
	 * unsynced just like 0.
	 */
	public static List getUnsynced() {
		List list = new ArrayList();
		String sql = "select * from " + tableName+" where (sync=0 or sync is null) order by id desc";
		Logger.error(logTag + sql);
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			list.add(QuestionDao.fromCursor(cursor));
		}
		cursor.close();
		return list;
	}

	/**
	 * ids is inserted verbatim inside IN(...) as a comma-separated list, so "3,7,9" sets sync=1 on
	 * those three rows.
	 */
	public static void markSynced(String ids) {
		String sql = "UPDATE "+tableName+" SET sync=1 where id in(" + ids + ")";
		Logger.error("更新同步记录表..." + sql);
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		db.execSQL(sql);
	}

	/**
	 * Same map shape as getIdsAndResults, for questions with error_exercise above 0. No practice
	 * outcome is looked up, so each result is 0.
	 */
	public static HashMap getErrorExerciseIds() {
		List ids=new ArrayList();
		List results=new ArrayList();
		String sql = "select id from "+tableName+" where error_exercise>0";
		sql+=" order by id asc";
		Logger.error("-->"+sql);
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			ids.add(cursor.getInt(cursor.getColumnIndex("id")));
			results.add((byte)0);
		}
		cursor.close();
		HashMap<String,List> idsAndResults=new HashMap<String,List>();
		idsAndResults.put("question",ids);
		idsAndResults.put("results",results);
		return idsAndResults;
	}

	/**
	 * Clears the error flag and sets sync back to 0 so getUnsynced returns the row again; returns
	 * false when no row has this id.
	 */
	public static boolean resetErrorExercise(int questionId) {
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		ContentValues cv = new ContentValues();
        cv.put("error_exercise", 0);
		cv.put("sync", 0);
        String whereClause = "id=?";
        String[] whereArgs = {String.valueOf(questionId)};
        int rows=db.update(tableName, cv, whereClause, whereArgs);
		if(rows==0){
			return false;
		}else{
			return true;
		}
	}

	/**
	 * Same map shape for questions whose fav is exactly 1, with every result 0.
	 */
	public static HashMap getFavIds() {
		List ids=new ArrayList();
		List results=new ArrayList();
		String sql = "select id from "+tableName+" where fav=1";
		sql+=" order by id asc";
		Logger.error("-->"+sql);
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			ids.add(cursor.getInt(cursor.getColumnIndex("id")));
			results.add((byte)0);
		}
		cursor.close();
		HashMap<String,List> idsAndResults=new HashMap<String,List>();
		idsAndResults.put("question",ids);
		idsAndResults.put("results",results);
		return idsAndResults;
	}

	/**
	 * Returns the question with this id, mapped through fromCursor, or null when no row matches.
	 */
	public static Question getById(int questionId) {
		Question entity = null;
		String sql = "select * from " + tableName+" where id=" + questionId;
		Logger.error(logTag + sql);
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			
			entity = QuestionDao.fromCursor(cursor);
			cursor.close();
		} else {
			cursor.close();
			
		}
		return entity;
	}

	/**
	 * Copies the cursor's current row into a new Question by column name, so the query must select
	 * every listed column, as the SELECT * queries here do. Advancing and closing the cursor is
	 * left to the caller.
	 */
	private static Question fromCursor(Cursor cursor) {
		Question question = new Question();
		question.setId(cursor.getInt(cursor.getColumnIndex("id")));
		question.setCommonSubject(cursor.getString(cursor.getColumnIndex("commonSubject")));
		question.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
		question.setAnswers(cursor.getString(cursor.getColumnIndex("answers")));
		question.setQuestionAnswer(cursor.getString(cursor.getColumnIndex("questionAnswer")));
		question.setAnalysis(cursor.getString(cursor.getColumnIndex("analysis")));
		question.setTypeId(cursor.getInt(cursor.getColumnIndex("typeId")));
		question.setCatId(cursor.getInt(cursor.getColumnIndex("catId")));
		question.setMaxNum(cursor.getInt(cursor.getColumnIndex("maxNum")));
		question.setSubId(cursor.getInt(cursor.getColumnIndex("subId")));
		question.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
		question.setHardness(cursor.getString(cursor.getColumnIndex("hardness")));
		question.setFav(cursor.getInt(cursor.getColumnIndex("fav")));
		question.setSync(cursor.getInt(cursor.getColumnIndex("sync")));
		question.setError_exercise(cursor.getInt(cursor.getColumnIndex("error_exercise")));
		question.setView_times(cursor.getInt(cursor.getColumnIndex("view_times")));
		question.setWrong_times(cursor.getInt(cursor.getColumnIndex("wrong_times")));
		question.setRight_times(cursor.getInt(cursor.getColumnIndex("right_times")));
		question.setUser_hardness(cursor.getInt(cursor.getColumnIndex("user_hardness")));
		question.setLast_view_time(cursor.getInt(cursor.getColumnIndex("last_view_time")));
		question.setExtra1(cursor.getString(cursor.getColumnIndex("extra1")));
		question.setExtra2(cursor.getString(cursor.getColumnIndex("extra2")));
		question.setExtra3(cursor.getString(cursor.getColumnIndex("extra3")));
		question.setExtra4(cursor.getString(cursor.getColumnIndex("extra4")));
		question.setExtra5(cursor.getString(cursor.getColumnIndex("extra5")));
		question.setExtra6(cursor.getString(cursor.getColumnIndex("extra6")));	
		return question;
	}

	/**
	 * Inserts all given questions in one transaction. A row whose id already exists is skipped by
	 * CONFLICT_IGNORE, so its stored fields, including view and answer counters, stay as they are.
	 * An id of 0 or less leaves the id column unset.
	 */
	public static void insertAll(List questions) {
		Logger.error("-->开始插入数据库");
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		try {
			db.beginTransaction();
			for(int i=0;i<questions.size();i++)
			{
				Question question= (Question) questions.get(i);
				ContentValues values = new ContentValues();
				if(question.getId()>0){
					values.put("id", question.getId());
				}
				values.put("commonSubject", question.getCommonSubject());
				values.put("subject", question.getSubject());
				values.put("answers", question.getAnswers());
				values.put("questionAnswer", question.getQuestionAnswer());
				values.put("analysis", question.getAnalysis());
				values.put("typeId", question.getTypeId());
				values.put("catId", question.getCatId());
				values.put("hardness", question.getHardness());
				values.put("maxNum", question.getMaxNum());
				values.put("subId", question.getSubId());
				values.put("version", question.getVersion());
				values.put("sync", question.getSync());
				values.put("fav", question.getFav());
				values.put("error_exercise", question.getError_exercise());
				values.put("extra1", question.getExtra1());
				values.put("extra2", question.getExtra2());
				values.put("extra3", question.getExtra3());
				values.put("extra4", question.getExtra4());
				values.put("extra5", question.getExtra5());
				values.put("extra6", question.getExtra6());
				db.insertWithOnConflict(tableName, null, values,SQLiteDatabase.CONFLICT_IGNORE);
			}
			db.setTransactionSuccessful();// 设置事务标志为成功
		}catch(Exception e){
			Logger.error(e.toString());
		}
		 finally {

            // Runs on both paths and commits only if the transaction was marked successful.
            db.endTransaction(); // 结束事务
        }
		Logger.error("-->插入数据库结束");
	}
	/**
	 * Overwrites questionAnswer and analysis by id for each question in one transaction. An id
	 * with no row changes nothing, and an exception rolls back the whole batch after being logged.
	 */
	public static void updateAnswers(List questions) {
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		db.beginTransaction();
		try {
			for(int i=0;i<questions.size();i++)
			{
				Question question= (Question) questions.get(i);
				db.execSQL("update "+tableName+" set questionAnswer=?,analysis=? where id=?", new Object[] { question.getQuestionAnswer(),question.getAnalysis(),question.getId() });
			}
			db.setTransactionSuccessful();
		}catch(Exception e){
			Logger.error(e.toString());
		}
		finally {
       		db.endTransaction();
        }
	}

	/**
	 * Writes one question's fav, error and counter fields, sync and user_hardness, and stamps the
	 * current time. Returns the question id, or 0 when no row matched, so an id of 0 gives 0
	 * either way.
	 */
	public static int updateUserState(Question question) {
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		ContentValues cv = new ContentValues();
        cv.put("fav", question.getFav());
		cv.put("error_exercise", question.getError_exercise());
		cv.put("view_times", question.getView_times());
		cv.put("wrong_times", question.getWrong_times());
		cv.put("right_times", question.getRight_times());
		cv.put("sync", question.getSync());
		cv.put("user_hardness", question.getUser_hardness());
		// Unix time in whole seconds: integer division drops the rest, so 12,345 ms is stored as
		// 12.
		cv.put("last_view_time", (System.currentTimeMillis() / 1000));
        String whereClause = "id=?";
        String[] whereArgs = {String.valueOf(question.getId())};
        int rows=db.update(tableName, cv, whereClause, whereArgs);
		if(rows==0){
			return 0;
		}else{
			return question.getId();
		}
	}

	/**
	 * Removes every question of the category in a single statement, with no transaction and no row
	 * count returned.
	 */
	public static void deleteByCatId(int catId) {
		String sql = "DELETE FROM "+tableName+" where catId='" + catId + "';";
		Logger.error("questiondao:"+sql);
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		db.execSQL(sql);
	}
	/**
	 * Removes every row of the question table, user state and sync flags included.
	 */
	public static void deleteAll() {
		String sql = "DELETE FROM "+tableName+";";
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		db.execSQL(sql);
	}
}
