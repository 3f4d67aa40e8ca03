// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteException: thrown by the stand-in
// SQLiteOpenHelper when Android's SQLite (to which it hands on) cannot open the database.
package net.sqlcipher.database;

public class SQLiteException extends android.database.sqlite.SQLiteException {

    public SQLiteException(String error, Throwable cause) {
        super(error, cause);
    }
}
