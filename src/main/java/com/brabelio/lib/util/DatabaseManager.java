/*
 * Holds one process-wide open database that data access code reaches through
 * getInstance().getDatabase(). init must run before that, or getInstance returns null. Each init
 * call replaces the held instance.
 */
package com.brabelio.lib.util;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * 数据库管理类: init时打开数据库, 之后各DAO通过getInstance().getDatabase()使用同一个连接
 */
public class DatabaseManager {

    private static DatabaseManager instance;

    private final SQLiteDatabase database;

    private DatabaseManager(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * 打开(必要时创建或升级)数据库; 打不开时抛出SQLiteException
     */
    public static synchronized void init(Context context, BaseDatabaseHelper helper) {
        // Opening through the helper triggers its onCreate or onUpgrade when needed.
        instance = new DatabaseManager(helper.getWritableDatabase(""));
    }

    public static DatabaseManager getInstance() {
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
