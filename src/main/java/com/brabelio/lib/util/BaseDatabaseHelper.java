/*
 * Adapts the SQLCipher open helper so that subclasses supply only the schema creation and upgrade
 * steps. When the database is opened, the framework calls onCreate or onUpgrade, and these forward
 * to the abstract hooks. Each upgrade is logged with its version pair first.
 */
package com.brabelio.lib.util;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * 数据库帮助类基类, 子类在onCreateDatabase中建表, 在onUpgradeDatabase中升级
 */
public abstract class BaseDatabaseHelper extends SQLiteOpenHelper {

    public BaseDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Runs when the database has no schema yet; create every table here.
     */
    public abstract void onCreateDatabase(SQLiteDatabase db);

    /**
     * Receives the stored and the requested version and must bring the schema from oldVersion up
     * to newVersion.
     */
    public abstract void onUpgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion);

    @Override
    public void onCreate(SQLiteDatabase db) {
        onCreateDatabase(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.debug("数据库升级:" + oldVersion + "->" + newVersion);
        onUpgradeDatabase(db, oldVersion, newVersion);
    }
}
