/*
 * Reads and writes the app_category table, whose categories form a parent tree, taking the
 * database from the shared DatabaseManager on every call and building each Category from a row
 * through cursorToCategory. Each row keeps both version and newVersion, and a row is pending while
 * newVersion exceeds version and status is 1. saveCategories writes an existing leaf's incoming
 * version into newVersion, making it pending. getUpdatedCategories and countNewVersions expose the
 * pending rows. syncVersion and applyNewVersion close them by copying newVersion into version, and
 * syncVersion climbs to the parent once none of its children is still pending.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.brabelio.lib.bean.Category;
import com.brabelio.lib.util.DatabaseManager;
import com.brabelio.lib.util.Logger;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class CategoryDao {

    private static String tableName = "app_category";
    private static String logTag = "CategoryDao";

    /**
     * Counts rows whose parentId equals the id, with no status filter, so a child of any status
     * makes this true. getLeafCategories, getUpdatedCategories and saveCategories use it to tell
     * leaves from branches.
     */
    public static boolean hasChildren(int categoryId) {
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
        String query = "SELECT COUNT(*) FROM " + tableName + " where parentId=" + categoryId;
        Cursor cursor = db.rawQuery(query, null);

        int count = 0;
        // 将Cursor的指针移到第一条记录，并获取COUNT(*)结果
        if (cursor.moveToFirst()) {
            // getInt(0)获取第一列的值，即COUNT(*)的值
            count = cursor.getInt(0);
        }
        // 关闭Cursor以释放资源
        cursor.close();
        // 如果COUNT(*)大于0，说明有数据，否则没有
        return count > 0;
    }

    /**
     * Maps the cursor's current row by column name, so the query must return every column read
     * here, as the select * queries in this class do. The cursor must already be positioned on a
     * row.
     */
    private static Category cursorToCategory(Cursor cursor) {
        Category category = new Category();
        category.setId(cursor.getInt(cursor.getColumnIndex("id")));
        category.setName(cursor.getString(cursor.getColumnIndex("name")));
        category.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
        category.setType(cursor.getInt(cursor.getColumnIndex("type")));
        category.setParentId(cursor.getInt(cursor.getColumnIndex("parentId")));
        category.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
        category.setCount(cursor.getInt(cursor.getColumnIndex("count")));
        category.setIsFree(cursor.getInt(cursor.getColumnIndex("isFree")));
        category.setNewVersion(cursor.getInt(cursor.getColumnIndex("newVersion")));
        category.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        return category;
    }

    /**
     * Returns the first row with that id, or null when there is none. saveCategories relies on the
     * null to choose insert over update, and syncVersion stops on it.
     */
    public static Category getCategory(int categoryId) {
        String query = "select * from " + tableName + " where id=" + categoryId;
        Logger.error(logTag + query);
        SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
        Cursor cursor = database.rawQuery(query, null);
        Category category=null;
        while (cursor.moveToNext()) {
            category = cursorToCategory(cursor);
            break;
        }
        cursor.close();
        return category;
    }


//    根据父ID找到所有的叶子分类

    public static List getLeafCategories(int parentId) {
        // Walks the tree depth first. Each active child (status 1, in id order) is recursed into
        // when it has children of its own and is otherwise collected as a leaf. Example: parent 1
        // with leaf child 2 and child 3, which holds leaf 4, yields [2, 4]. A parent with no
        // active children yields an empty list.
        List results = new ArrayList();
        List childCats = CategoryDao.getChildCategories(parentId);
        if(childCats==null||childCats.size()==0)return results;
        for (int i = 0; i < childCats.size(); i++) {
            Category childCat = (Category) childCats.get(i);
            if (CategoryDao.hasChildren(childCat.getId())) {
                results.addAll(getLeafCategories(childCat.getId()));
            } else {
                Logger.error("找到叶子分类="+childCat.getName());
                results.add(childCat);
            }
        }
        return results;
    }

    //    找到所有有题目的更新叶子分类

    public static List getUpdatedCategories() {
        // Keeps only pending leaves that have questions, counted through QuestionDao.countByCatId.
        // A pending leaf with no questions is marked current at once through applyNewVersion, so
        // it drops out of later calls. Pending categories that have children are skipped.
        List results = new ArrayList();
        List newVersionCats = CategoryDao.getNewVersionCategories();
        if(newVersionCats==null||newVersionCats.size()==0)return results;
        for (int i = 0; i < newVersionCats.size(); i++) {
            Category newVersionCat = (Category) newVersionCats.get(i);
            if (!CategoryDao.hasChildren(newVersionCat.getId())) {
                int questionCount=QuestionDao.countByCatId(newVersionCat.getId());
                if(questionCount>0) {
                    results.add(newVersionCat);
                }else {
                    //空题库直接把版本号同步为新版本
                    CategoryDao.applyNewVersion(newVersionCat.getId());
                }
            }
        }
        return results;
    }


    //查询有新版本的分类
    public static List getNewVersionCategories() {
        List results = new ArrayList();
        // Only active rows whose stored newVersion exceeds version are returned, in id order.
        String query= "select * from " + tableName + " where newVersion>version and status=1 order by id asc";
        Logger.error(logTag+query);
        SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            Category category = cursorToCategory(cursor);
            results.add(category);
        }
        cursor.close();
        return results;
    }


    public static List getRootCategories() {
        List results = new ArrayList();
        // The parentId alternatives are grouped, so the status=1 filter applies to every
        // root form: parentId 0, NULL or ''.
        String query= "select * from " + tableName + " where (parentId=0 or parentId is null or parentId='') and status=1 order by id asc";
        Logger.error(logTag+query);
        SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            Category category = cursorToCategory(cursor);
            results.add(category);
        }
        cursor.close();
        return results;
    }

    public static List getChildCategories(int parentId) {
        List results = new ArrayList();
        String query;
        // A parentId of 0 selects top-level rows stored as 0 or NULL; unlike getRootCategories, it
        // does not match an empty string.
        if (parentId == 0) {
            query= "select * from " + tableName + " where (parentId is null or parentId=0) and status=1 order by id asc";
        } else {
            query = "select * from " + tableName + " where parentId=" + parentId + " and status=1 order by id asc";
        }
        Logger.error(logTag+query);
        SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            Category category = cursorToCategory(cursor);
            results.add(category);
        }
        cursor.close();
        return results;
    }

    public static List getChildCategoriesByType(int parentId,int type) {
        List results = new ArrayList();
        String query;
        if (parentId == 0) {
            // Uses the same parent rule as getChildCategories, with an extra filter on type.
            query = "select * from " + tableName + " where (parentId is null or parentId=0) and type=" + type + " and status=1 order by id asc";
        } else {
            query = "select * from " + tableName + " where parentId=" + parentId + " and type=" + type + " and status=1 order by id asc";
        }
        Logger.error(logTag+query);
        SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            Category category = cursorToCategory(cursor);
            results.add(category);
        }
        cursor.close();
        return results;
    }

    /**
     * The id is written only when positive; otherwise the database assigns one. newVersion is
     * stored as 0, so a freshly inserted row is not pending. The returned row id is written back
     * into the passed Category.
     */
    private static int insertCategory(Category category) {
        SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
        ContentValues values = new ContentValues();
        if(category.getId()>0){
            values.put("id", category.getId());

        }
        values.put("name", category.getName());
        values.put("desc", category.getDesc());
        values.put("type", category.getType());
        values.put("parentId", category.getParentId());
        values.put("version", category.getVersion());
        values.put("count", category.getCount());
        values.put("isFree", category.getIsFree());
        values.put("newVersion", 0);
        values.put("status", category.getStatus());

        // Inserting Row
        long cat_id = database.insert(tableName, null, values);

        Logger.error("分类插入："+cat_id);
        category.setId((int) cat_id);
        return (int) cat_id;
    }

    /**
     * Overwrites every column with the bean's values and resets newVersion to 0, so the row stops
     * being pending whatever its version. saveCategories uses this for categories with children,
     * and syncVersion uses it to close an update.
     */
    public static void updateCategory(Category category) {
        SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
        ContentValues values = new ContentValues();
        values.put("count", category.getCount());
        values.put("id", category.getId());
        values.put("name", category.getName());
        values.put("desc", category.getDesc());
        values.put("type", category.getType());
        values.put("parentId", category.getParentId());
        values.put("version", category.getVersion());
        values.put("isFree", category.getIsFree());
        values.put("newVersion", 0);
        values.put("status", category.getStatus());

        // Updating Row
        database.update(tableName, values, " id = ?",new String[] { String.valueOf(category.getId()) });

        Logger.error("分类更新："+category.getId()+" ->"+category.getVersion());
    }

    /**
     * Deleting every row and then resetting the sqlite_sequence counter makes the next
     * auto-assigned id start again from 1.
     */
    public static void clearCategories() {
        String sql = "DELETE FROM " + tableName + ";";
        SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
        database.execSQL(sql);
        resetSequence();
    }

    /**
     * Copies newVersion into version and, through updateCategory, clears newVersion. If the
     * category has a parent and no active sibling is still pending, the parent is synced the same
     * way, climbing until it reaches parentId 0 or a pending sibling. Example: parent 5 has
     * pending leaves 7 and 8. Syncing 7 leaves 8 pending, so 5 is untouched; syncing 8 next finds
     * none pending and syncs 5.
     */
    public static void syncVersion(int categoryId){
        Category category = getCategory(categoryId);
        if(category==null){
            return;
        }
        category.setVersion(category.getNewVersion());
        updateCategory(category);
        if(category.getParentId()!=0){
            if(countNewByParent(category.getParentId())<=0){
                syncVersion(category.getParentId());
            }
        }
    }

    /**
     * Sets version equal to newVersion in SQL without reading the row. newVersion keeps its value,
     * and the row stops being pending.
     */
    private static void applyNewVersion(int categoryId){
        String sql = "update " + tableName + " set version=newVersion where id=" + categoryId + ";";
        SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
        database.execSQL(sql);
    }

    /**
     * Counts the pending active children of one parent; syncVersion syncs the parent only when
     * this is 0.
     */
    private static int countNewByParent(int parentId) {
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
        String query = "SELECT COUNT(*) FROM " + tableName + " where newVersion>version and status=1 and parentId=" + parentId;
        Cursor cursor = db.rawQuery(query, null);
        int count = 0;
        // 将Cursor的指针移到第一条记录，并获取COUNT(*)结果
        if (cursor.moveToFirst()) {
            // getInt(0)获取第一列的值，即COUNT(*)的值
            count = cursor.getInt(0);
        }
        // 关闭Cursor以释放资源
        cursor.close();
        return count;
    }

    /**
     * Counts every pending active row, without the leaf and question checks that
     * getUpdatedCategories applies.
     */
    public static int countNewVersions() {
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
        String query = "SELECT COUNT(*) FROM " + tableName + " where newVersion>version and status=1";
        Logger.error("查找新数据："+query);
        Cursor cursor = db.rawQuery(query, null);
        int count = 0;
        // 将Cursor的指针移到第一条记录，并获取COUNT(*)结果
        if (cursor.moveToFirst()) {
            // getInt(0)获取第一列的值，即COUNT(*)的值
            count = cursor.getInt(0);
        }
        Logger.error("查找新数据："+count);
        // 关闭Cursor以释放资源
        cursor.close();
        return count;
    }


    /**
     * Rewrites the AUTOINCREMENT counter that SQLite keeps per table in sqlite_sequence; it
     * changes nothing if the table has no entry there.
     */
    private static void resetSequence() {
        String sql = "update sqlite_sequence set seq=0 where name='" + tableName + "'";
        SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
        database.execSQL(sql);
    }

    /**
     * Upserts each incoming category by id. A new id is inserted with newVersion 0. An existing
     * category with children is overwritten, version included. An existing leaf keeps its stored
     * version while the incoming version goes into newVersion. Example: stored version 3 and
     * incoming version 5 leave version 3 and newVersion 5, so the leaf appears in
     * getNewVersionCategories until it is synced.
     */
    public static void saveCategories(List categories) {
        for (int i=0;i<categories.size();i++){
            Category category = (Category) categories.get(i);
            if(CategoryDao.getCategory(category.getId())==null){
                insertCategory(category);
            }else {
                if(CategoryDao.hasChildren(category.getId())){
                    updateCategory(category);
                }else {
                    updateCategoryRecord(category);
                }
            }
        }
    }


    /**
     * Updates a leaf without touching its version column. Returns the category id when a row
     * changed and 0 otherwise.
     */
    private static int updateCategoryRecord(Category category) {

        int categoryId=0;

        SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
        ContentValues values = new ContentValues();
        values.put("name", category.getName());
        values.put("desc", category.getDesc());
        values.put("parentId",category.getParentId());
        values.put("type", category.getType());
        values.put("count", category.getCount());
        values.put("isFree", category.getIsFree());
        values.put("newVersion", category.getVersion());
        values.put("status", category.getStatus());

        // Updating Row
        String[] whereArgs = new String[]{String.valueOf(category.getId())};
        int affectedRows = database.update(tableName, values, "id=?", whereArgs);
        Logger.error("分类更新："+category.getId()+" 影响："+affectedRows+" new_version="+category.getVersion());

        if(affectedRows!=0){
            categoryId=category.getId();
        }
        return categoryId;
    }

}
