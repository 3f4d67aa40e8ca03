/*
 * Keeps practice answers in app_practice, keyed in practice by question_id plus practice_type,
 * with del_flag for soft deletion and sync for upload state. savePractice is the write entry
 * point: a positive id updates by id, otherwise countByQuestionAndType chooses between updating
 * the rows for that question and type and inserting a new row. clearQuestionsOfType soft-deletes
 * rows and resets sync so listUnsynced sends them; after upload, markSynced and purgeDeleted
 * complete the cycle. importPractices inserts server records marked as synced, skipping question
 * and type pairs that already exist.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.util.DatabaseManager;
import com.brabelio.lib.util.Logger;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

// 练习表数据库访问对象
public class PracticeDao {
	/**
	 * Prefixed to the SQL that the query methods log.
	 */
	private static String logTag="PracticeDao";
	private static String tableName="app_practice";


	/**
	 * 列出所有未经同步过的记录
	 * @return
	 */
	public static List listUnsynced(){
		List result=new ArrayList();

		SQLiteDatabase database=DatabaseManager.getInstance().getDatabase();

		// A NULL sync counts as unsynced, and soft-deleted rows are included so their deletion is
		// uploaded.
		String sql="select * from "+tableName+ " where (sync=0 or sync is null) order by id desc";
		Logger.error(logTag+sql);

		Cursor cursor = database.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			Practice practice = readPractice(cursor);
			result.add(practice);
		}
		cursor.close();

		return result;
	}



	/**
	 * 根据问题id和练习类型查找未删除的记录
	 * @param question_id
	 * @param practice_type
	 * @return
	 */
	public static Practice findByQuestionAndType(int question_id,int practice_type)
	{
		Practice practice=null;
		Cursor cursor=null;
		// Only rows with del_flag exactly 0 match; a row whose del_flag is NULL is not returned.
		String sql="select * from "+tableName+" where question_id="+question_id+" and practice_type="+practice_type+" and del_flag=0";

		Logger.error(logTag +sql);

		// If the query fails, the error is printed and the method returns null, just as when no
		// row matches.
		try{
			cursor=DatabaseManager.getInstance().getDatabase().rawQuery(sql, null);


			if (cursor.moveToNext()) {
				practice=readPractice(cursor);
			}
			cursor.close();

		}catch(Exception e){
			e.printStackTrace();
		}

		return practice;

	}


	/**
	 * An exception while reading a column is only printed, so a partly filled Practice can be
	 * returned.
	 */
	private static Practice readPractice(Cursor cursor) {

		Practice practice=new Practice();
		try {

			practice.setId(cursor.getInt(cursor.getColumnIndex("id")));
			practice.setQuestion_id(cursor.getInt(cursor.getColumnIndex("question_id")));
			practice.setPractice_type(cursor.getInt(cursor.getColumnIndex("practice_type")));
			practice.setMy_answer(cursor.getString(cursor.getColumnIndex("my_answer")));
			practice.setRight(cursor.getInt(cursor.getColumnIndex("right")));
			practice.setTime(cursor.getInt(cursor.getColumnIndex("time")));
			practice.setSpend_time(cursor.getInt(cursor.getColumnIndex("spend_time")));
			practice.setSync(cursor.getInt(cursor.getColumnIndex("sync")));
			practice.setDel_flag(cursor.getInt(cursor.getColumnIndex("del_flag")));


		}catch (Exception e){
			e.printStackTrace();
		}

		return  practice;
	}

	/**
	 * 插入做题记录，时间取当前时间
	 *
	 * @param practice
	 * @return
	 */
	private static int insertPractice(Practice practice) {
		SQLiteDatabase database = DatabaseManager.getInstance()
				.getDatabase();

		ContentValues values = new ContentValues();
		if (practice.getId() > 0) {
			values.put("id", practice.getId());
		}

		values.put("question_id", practice.getQuestion_id());
		values.put("practice_type", practice.getPractice_type());
		values.put("my_answer",practice.getMy_answer());
		values.put("right", practice.getRight());
		// The stored time always comes from the clock in seconds and ignores practice.getTime(),
		// so imported records also receive the local insert time.
		values.put("time",System.currentTimeMillis()/1000);
		values.put("sync",practice.getSync());
		// New rows always start undeleted, whatever del_flag the caller set.
		values.put("del_flag",0);
		values.put("spend_time",practice.getSpend_time());

		Logger.error("practice insert: qid="+practice.getQuestion_id()+" type="+practice.getPractice_type());


		long _id = database.insert(tableName, null, values);


		// The new row id, or -1 if the insert failed, is written back into the caller's object.
		practice.setId((int)_id);

		return (int)_id;
	}

	/**
	 * 根据记录的状态对practice进行插入或更新
	 * @param practice
	 */
	public static int savePractice(Practice practice){

		int id;
		// Example: a practice with id 0 for question 12, type 2, where a row for that pair already
		// exists, goes to updateByQuestionAndType instead of being inserted.
		if(practice.getId()>0){
			id=updatePractice(practice);
		}else{
			// The count ignores del_flag, so a soft-deleted row for the pair is overwritten rather
			// than duplicated, and it takes del_flag from the given practice.
			if(countByQuestionAndType(practice.getQuestion_id(),practice.getPractice_type())>0){
				id=updateByQuestionAndType(practice);
			}else{
				id=insertPractice(practice);
			}
		}
		return id;
	}


	public static void purgeDeleted(){
		// 删除已标记删除并已同步的记录
		String sql="delete from "+tableName+" where del_flag=1 and sync=1;";
		// Unlike NoteDao.purgeDeleted, this does not reset sqlite_sequence.
		DatabaseManager.getInstance().getDatabase().execSQL(sql);
	}

	/**
	 * 清空某类型练习试题
	 * @param question_id_list
	 * @param practice_type
	 */
	public static void clearQuestionsOfType(List question_id_list,int practice_type){
		// Returning early on a null or empty list also means the SQL is never built with an empty
		// IN list.
		if(question_id_list==null||question_id_list.size()==0){
			return;
		}
		// SQL 中题目id的值用逗号分隔的格式
		String ids="";

		// Joins the ids with commas; for example, [4, 9, 15] becomes "4,9,15".
		for(int i=0;i<question_id_list.size();i++){
			if(ids.equals("")){
				ids=ids+question_id_list.get(i);
			}else{
				ids=ids+","+question_id_list.get(i);
			}
		}
		// Only rows of the given practice type are soft-deleted, and sync=0 queues the deletion
		// for upload.
		String sql="update "+tableName+" set del_flag=1,sync=0 where practice_type="+practice_type+" and question_id in("+ids+");";
		Logger.error("练习清空："+sql);
		DatabaseManager.getInstance().getDatabase().execSQL(sql);
	}


	/**
	 * 将集合的数据导入本地数据库，本地数据库已存在的将被忽略
	 * @param listPractices
	 */
	public static void importPractices(List listPractices){
		// Runs without a transaction, so each insert stands on its own.
		for(int i=0;i<listPractices.size();i++){

			int count=countByQuestionAndType(((Practice)listPractices.get(i)).getQuestion_id(),((Practice)listPractices.get(i)).getPractice_type());
			if(count>0){
				continue;
			}else{
				Practice practice=(Practice)listPractices.get(i);
				// 标记为已同步
				practice.setSync(1);
				insertPractice(practice);
			}
		}
	}


	/**
	 * Matches by id and leaves spend_time as stored. It returns the id, or 0 when no row has it.
	 */
	private static int updatePractice(Practice practice) {
		SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();

		ContentValues values = new ContentValues();
		values.put("question_id", practice.getQuestion_id());
		values.put("practice_type", practice.getPractice_type());
		values.put("my_answer", practice.getMy_answer());
		values.put("right", practice.getRight());
		values.put("del_flag", practice.getDel_flag());
		values.put("time", practice.getTime());
		values.put("sync", practice.getSync());

		String whereClause = "id=?";
		String[] whereArgs = new String[] { String.valueOf(practice.getId()) };

		int count = database.update(tableName, values, whereClause, whereArgs);

		if (count == 0) {
			return 0;
		}
		return practice.getId();
	}

	/**
	 * Counts rows for the pair whatever their del_flag.
	 */
	private static int countByQuestionAndType(int questionId,int practiceType){
		int count=0;
		SQLiteDatabase database=DatabaseManager.getInstance().getDatabase();

		String sql="SELECT COUNT(*) FROM "+tableName+" where question_id="+questionId+" and  practice_type="+practiceType;
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor.moveToFirst()){
			count=cursor.getInt(0);
		}
		cursor.close();

		return count;
	}

	/**
	 * Updates every row with this question and type pair; question_id, practice_type and
	 * spend_time are left unchanged.
	 */
	private static int updateByQuestionAndType(Practice practice) {
		SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();

		ContentValues values = new ContentValues();

		values.put("my_answer", practice.getMy_answer());
		values.put("right", practice.getRight());
		values.put("time", practice.getTime());
		values.put("del_flag",practice.getDel_flag());
		// 更新的时候标记为未同步
		values.put("sync",0);
		values.put("time", practice.getTime());


		String whereClause = "question_id=? and practice_type=?";
		String[] whereArgs = new String[] { String.valueOf(practice.getQuestion_id()),String.valueOf(practice.getPractice_type()) };

		int count = database.update(tableName, values, whereClause, whereArgs);

		if (count == 0) {
			return 0;
		}
		return practice.getId();
	}


	/**
	 * 把已同步的练习数据标记为已同步
	 * @param strRecordIds 被同步记录的id，以逗号分隔
	 */
	public static void markSynced(String strRecordIds){

		// strRecordIds goes into the IN list as it is, so it must be numeric ids joined by commas,
		// such as "5,8".
		String updateSQL="UPDATE "+tableName+" SET sync=1 where id in("+strRecordIds+")";
		Logger.error("更新同步记录表..."+updateSQL);
		DatabaseManager.getInstance().getDatabase().execSQL(updateSQL);

	}
}
