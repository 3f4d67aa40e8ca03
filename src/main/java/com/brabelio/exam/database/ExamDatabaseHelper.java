/*
 * Builds and migrates the schema of the exam app's SQLCipher database through two hooks that
 * override BaseDatabaseHelper. onCreateDatabase issues twelve CREATE TABLE statements and one
 * unique index, one execSQL each, in a fixed order. onUpgradeDatabase gets an old and a new
 * version number and runs a chain of version-range blocks from top to bottom, some creating tables
 * and some dropping tables and recreating them from the same text used at creation. Neither method
 * opens, keys or versions the database; both only send SQL through the handle passed in, and they
 * share no state.
 */
package com.brabelio.exam.database;

import android.content.Context;

import com.brabelio.lib.util.BaseDatabaseHelper;
import com.brabelio.lib.util.Logger;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Holds no fields of its own; every schema string is built locally inside the method that runs it,
 * so the definitions are repeated in both hooks rather than shared.
 */
public class ExamDatabaseHelper extends BaseDatabaseHelper {

    /**
     * Passes all four arguments unchanged to BaseDatabaseHelper and adds no setup of its own;
     * factory is SQLCipher's cursor factory type, not Android's.
     */
    public ExamDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }


    /**
     * Runs the statements one after another with no transaction or error handling of its own, so a
     * failing execSQL throws out of the method and the tables created before it stay created. None
     * of the statements use IF NOT EXISTS, so running this against a database that already holds
     * any of these tables throws.
     */
    @Override
    public void onCreateDatabase(SQLiteDatabase db) {
        Logger.error("examDatabase on create");
        // id is AUTOINCREMENT, so SQLite records the largest id in sqlite_sequence and never hands
        // an id out again, even after deletes; selected is 0 when an insert leaves it out.
        String channelSql =
                "CREATE TABLE \"app_channel\" ("
                + "\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + "\"name\"  TEXT,"
                + "\"orderId\"  INTEGER,"
                + "\"parentId\"  INTEGER,"
                + "\"selected\" INTEGER DEFAULT 0);";
        db.execSQL(channelSql);

        // "order" is a SQL keyword; the double quotes are what let it be a column name, and any
        // query on this table has to quote it the same way.
        String commonSql =
                 "CREATE TABLE \"app_common\" ("
                 + "\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                 + "\"name\"  TEXT,"
                 + "\"comment\"  TEXT,"
                 + "\"order\"  INTEGER);";
        db.execSQL(commonSql);

        // The lengths in TEXT(512) and TEXT(1024) are accepted by SQLite but not enforced, so a
        // longer string is stored whole; config_type is 0 when left out.
        String configSql =
                "CREATE TABLE \"app_config\" ("
                + "\"config_id\"  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + "\"config_name\"  TEXT(512),"
                + "\"config_value\"  TEXT(1024),"
                + "\"config_default_value\"  TEXT(1024),"
                + "\"config_type\"  INTEGER DEFAULT 0);";
        db.execSQL(configSql);

        // answers, typeId and catId are NOT NULL with no default, so an insert that omits any of
        // them fails. The counters view_times, wrong_times and right_times start at 0 and maxNum
        // at 1, and sync defaults to 1 here, unlike app_practice, app_note and app_notice, where
        // it starts at 0.
        String questionSql =
                "CREATE TABLE \"app_question\" ("
                + "\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + "\"commonSubject\"  TEXT,"
                + "\"subject\"  TEXT,"
                + "\"answers\"  TEXT NOT NULL,"
                + "\"questionAnswer\"  TEXT,"
                + "\"analysis\"  TEXT,"
                + "\"typeId\"  INTEGER NOT NULL,"
                + "\"typeName\"  TEXT,"
                + "\"catId\"  INTEGER NOT NULL,"
                + "\"maxNum\"  INTEGER DEFAULT 1,"
                + "\"subId\"  INTEGER,"
                + "\"hardness\"  TEXT,"
                + "\"version\"  INTEGER DEFAULT 0,"
                + "\"fav\"  INTEGER DEFAULT 0,"
                + "\"sync\"  INTEGER DEFAULT 1,"
                + "\"error_exercise\"  INTEGER DEFAULT 0,"
                + "\"view_times\"  INTEGER DEFAULT 0,"
                + "\"wrong_times\"  INTEGER DEFAULT 0,"
                + "\"right_times\"  INTEGER DEFAULT 0,"
                + "\"user_hardness\"  INTEGER DEFAULT 0,"
                + "\"last_view_time\"  INTEGER DEFAULT 0,"
                + "\"extra1\"  TEXT,"
                + "\"extra2\"  TEXT,"
                + "\"extra3\"  TEXT,"
                + "\"extra4\"  TEXT,"
                + "\"extra5\"  TEXT,"
                + "\"extra6\"  TEXT"
                + ");";

        db.execSQL(questionSql);

        // id is INTEGER with a table-level PRIMARY KEY and no AUTOINCREMENT. SQLite still makes it
        // the rowid but keeps no sequence, so an insert without id gets the current largest plus
        // one, and a deleted largest id can be handed out again. "desc" is quoted because it is a
        // keyword, and status starts at 1.
        String categorySql =
                "CREATE TABLE \"app_category\" ("
                + "\"id\"  INTEGER NOT NULL,"
                + "\"name\"  TEXT,"
                + "\"desc\"  TEXT,"
                + "\"type\"  INTEGER,"
                + "\"parentId\"  INTEGER,"
                + "\"count\"  INTEGER,"
                + "\"version\"  INTEGER DEFAULT 0,"
                + "\"newVersion\" INTEGER DEFAULT 0,"
                + "\"status\" INTEGER DEFAULT 1,"
                + "\"isFree\"  INTEGER,"
                + "PRIMARY KEY (\"id\")"
                + ");";
        db.execSQL(categorySql);

        // Same id scheme as app_category; the quoted "desc" column must be quoted the same way in
        // any query.
        String qtypeSql =
                "CREATE TABLE \"app_qtype\" ("
                + "\"id\"  INTEGER NOT NULL,"
                + "\"name\"  TEXT,"
                + "\"desc\"  TEXT,"
                + "\"count\"  INTEGER,"
                + "PRIMARY KEY (\"id\")"
                + ");";

        db.execSQL(qtypeSql);

        // Every identifier is quoted, so names such as "right" and "time" work as column names
        // whatever the keyword rules. id follows the same non-AUTOINCREMENT scheme as
        // app_category, and sync and del_flag start at 0.
        String practiceSql =
                "CREATE TABLE \"app_practice\" ("
                + "\"id\"  INTEGER NOT NULL,"
                + "\"question_id\"  INTEGER,"
                + "\"practice_type\"  INTEGER,"
                + "\"my_answer\"  TEXT,"
                + "\"right\"  INTEGER,"
                + "\"time\"  INTEGER,"
                + "\"spend_time\"  INTEGER,"
                + "\"sync\"  INTEGER DEFAULT 0,"
                + "\"del_flag\"  INTEGER DEFAULT 0,"
                + "PRIMARY KEY (\"id\")"
                + ");";

        db.execSQL(practiceSql);

        // Allows at most one practice row for each pair of question_id and practice_type. A second
        // plain INSERT with the same pair, say question 12 and type 1, fails with a constraint
        // error. SQLite treats NULLs as distinct in a unique index, so rows with a null in either
        // column are not limited.
        String practiceIndexSql = "CREATE UNIQUE INDEX \"tq\" ON \"app_practice\" ("
                + "\"question_id\" ASC, "
                + "\"practice_type\" ASC"
                + ");";
        db.execSQL(practiceIndexSql);

        // soft_category_id is a plain integer with no foreign key to app_soft_category, so SQLite
        // does not check that the category exists; soft_seq starts at 0.
        String softSql =
                "CREATE TABLE \"app_soft\" ("
                + "\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + "\"soft_name\"  TEXT,"
                + "\"soft_desc\"  TEXT,"
                + "\"soft_download_url\"  TEXT,"
                + "\"soft_category_id\"  INTEGER,"
                + "\"soft_logo\"  TEXT,"
                + "\"soft_picture\"  TEXT,"
                + "\"soft_package_name\"  TEXT,"
                + "\"soft_seq\"  INTEGER DEFAULT 0"
                + ");";
        db.execSQL(softSql);

        // category_parent_id and category_seq are 0 when left out; like soft_category_id, the
        // parent id has no foreign-key constraint.
        String softCategorySql =
                "CREATE TABLE \"app_soft_category\" ("
                + "\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + "\"category_name\"  TEXT,"
                + "\"category_parent_id\"  INTEGER DEFAULT 0,"
                + "\"category_seq\"  INTEGER DEFAULT 0,"
                + "\"category_picture\"  TEXT"
                + ");";
        db.execSQL(softCategorySql);

        // The same definition appears twice in onUpgradeDatabase. The three copies must stay
        // identical so that a fresh database and an upgraded one end with the same columns.
        String noticeSql =
                "CREATE TABLE \"app_notice\" ("
                + "\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + "\"notice_type\"  INTEGER DEFAULT 0,"
                + "\"notice_title\"  TEXT,"
                + "\"notice_sub_title\"  TEXT,"
                + "\"notice_icon\"  TEXT,"
                + "\"notice_content\"  TEXT,"
                + "\"notice_url\"  TEXT,"
                + "\"notice_params\"  TEXT,"
                + "\"notice_date\"  INTEGER DEFAULT 0,"
                + "\"notice_have_read\"  INTEGER DEFAULT 0,"
                + "\"notice_sync\"  INTEGER DEFAULT 0,"
                + "\"notice_sender_name\"  TEXT"
                + ");";
        db.execSQL(noticeSql);


        // Mixes INTEGER and lowercase integer; SQLite type names are case-insensitive, so every
        // one of these columns has integer affinity.
        String noteSql = "CREATE TABLE \"app_note\" ("
                + "\"id\" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + "\"appId\" INTEGER DEFAULT 0,"
                + "\"questionId\" INTEGER DEFAULT 0,"
                + "\"noteContent\" TEXT,"
                + "\"noteCategory\" integer DEFAULT 0,"
                + "\"updatedAt\" integer DEFAULT 0,"
                + "\"createdAt\" integer DEFAULT 0,"
                + "\"delFlag\" integer DEFAULT 0,"
                + "\"sync\" integer DEFAULT 0"
                + ");";
        db.execSQL(noteSql);

        // Column names are used exactly as spelled here, including qeustion_right and
        // question_worng, so code that reads or writes this table has to match them character for
        // character.
        String examSql = "CREATE TABLE \"exam_history\" ("
                + "\"id\" integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + "\"exam_type\" integer,"
                + "\"question_category_id\" integer,"
                + "\"question_count\" integer,"
                + "\"spend_time_total\" integer,"
                + "\"qeustion_right\" integer,"
                + "\"question_worng\" integer,"
                + "\"question_undone\" integer,"
                + "\"exam_time_start\" integer,"
                + "\"exam_time_end\" integer"
                + ");";
        db.execSQL(examSql);

    }

    /**
     * Chooses blocks only from the two version numbers and never checks which tables exist or
     * reads their rows, so a block that drops a table loses its contents rather than migrating
     * them.
     */
    @Override
    public void onUpgradeDatabase(SQLiteDatabase db, int version_old, int version_new) {
        // Each block below tests its own version range, so several blocks can run in one upgrade,
        // in order from top to bottom. All of them sit inside a single try, so the first failing
        // statement skips every block after it and fails the upgrade.
        Logger.error("examDatabase onUpgrade called arg1=" + version_old + " arg2=" + version_new);
        // Traced for version_old 27 and version_new 33: the notice, note, exam_history and
        // version-33 blocks run in that order, and the version_new == 31 block is skipped.
        // app_notice, app_note and exam_history are created first, then dropped and recreated by
        // the last block.
        try {
            // Adds app_notice for any database below version 28 that upgrades to 28 or higher.
            if (version_old < 28 && version_new >= 28) {
                String noticeSql =
                        "CREATE TABLE \"app_notice\" ("
                                + "\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                                + "\"notice_type\"  INTEGER DEFAULT 0,"
                                + "\"notice_title\"  TEXT,"
                                + "\"notice_sub_title\"  TEXT,"
                                + "\"notice_icon\"  TEXT,"
                                + "\"notice_content\"  TEXT,"
                                + "\"notice_url\"  TEXT,"
                                + "\"notice_params\"  TEXT,"
                                + "\"notice_date\"  INTEGER DEFAULT 0,"
                                + "\"notice_have_read\"  INTEGER DEFAULT 0,"
                                + "\"notice_sync\"  INTEGER DEFAULT 0,"
                                + "\"notice_sender_name\"  TEXT"
                                + ");";
                db.execSQL(noticeSql);
            }
            // Uses <= 29, where the notice block uses < 28; both mean the old version is below the
            // one that brings the table in, so 29 to 30 creates app_note while 30 to 31 does not.
            if (version_old <= 29 && version_new >= 30) {
                String noteSql = "CREATE TABLE \"app_note\" ("
                        + "\"id\" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                        + "\"appId\" INTEGER DEFAULT 0,"
                        + "\"questionId\" INTEGER DEFAULT 0,"
                        + "\"noteContent\" TEXT,"
                        + "\"noteCategory\" integer DEFAULT 0,"
                        + "\"updatedAt\" integer DEFAULT 0,"
                        + "\"createdAt\" integer DEFAULT 0,"
                        + "\"delFlag\" integer DEFAULT 0,"
                        + "\"sync\" integer DEFAULT 0"
                        + ");";
                db.execSQL(noteSql);
            }

            // Checks only version_new, so it runs for any old version when the target is exactly
            // 31, and never when the target is 32 or above. From 30 to 31, for example, only this
            // block and the exam_history block run.
            if (version_new == 31) {
                // A plain drop table with no IF EXISTS throws if app_category is missing, which
                // ends the upgrade through the catch; once it succeeds, the table's rows are gone.
                db.execSQL("drop table app_category");
                String categorySql =
                        "CREATE TABLE \"app_category\" ("
                                + "\"id\"  INTEGER NOT NULL,"
                                + "\"name\"  TEXT,"
                                + "\"desc\"  TEXT,"
                                + "\"type\"  INTEGER,"
                                + "\"parentId\"  INTEGER,"
                                + "\"count\"  INTEGER,"
                                + "\"version\"  INTEGER DEFAULT 0,"
                                + "\"newVersion\" INTEGER DEFAULT 0,"
                                + "\"status\" INTEGER DEFAULT 1,"
                                + "\"isFree\"  INTEGER,"
                                + "PRIMARY KEY (\"id\")"
                                + ");";
                db.execSQL(categorySql);

                // app_practice is emptied the same way and rebuilt from the definition used in
                // onCreateDatabase.
                db.execSQL("drop table app_practice");
                String practiceSql =
                        "CREATE TABLE \"app_practice\" ("
                                + "\"id\"  INTEGER NOT NULL,"
                                + "\"question_id\"  INTEGER,"
                                + "\"practice_type\"  INTEGER,"
                                + "\"my_answer\"  TEXT,"
                                + "\"right\"  INTEGER,"
                                + "\"time\"  INTEGER,"
                                + "\"spend_time\"  INTEGER,"
                                + "\"sync\"  INTEGER DEFAULT 0,"
                                + "\"del_flag\"  INTEGER DEFAULT 0,"
                                + "PRIMARY KEY (\"id\")"
                                + ");";
                db.execSQL(practiceSql);
            }
            // There is no check on version_new, so this runs for every upgrade starting below 31;
            // a database at 31, created or upgraded by this helper, already has exam_history.
            if (version_old < 31) {
                String examSql = "CREATE TABLE \"exam_history\" ("
                        + "\"id\" integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
                        + "\"exam_type\" integer,"
                        + "\"question_category_id\" integer,"
                        + "\"question_count\" integer,"
                        + "\"spend_time_total\" integer,"
                        + "\"qeustion_right\" integer,"
                        + "\"question_worng\" integer,"
                        + "\"question_undone\" integer,"
                        + "\"exam_time_start\" integer,"
                        + "\"exam_time_end\" integer"
                        + ");";
                db.execSQL(examSql);
            }

            // For any upgrade from below 33 to 33 or higher, drops and recreates seven tables
            // (app_category, app_practice, app_note, exam_history, app_notice, app_qtype,
            // app_question) plus the tq index, leaving all of them empty. app_channel, app_common,
            // app_config, app_soft and app_soft_category are not touched here, so their rows carry
            // over.
            if (version_old < 33 && version_new >= 33) {
                // None of these drops use IF EXISTS, so each table must already be present. For
                // version_old 28 to 32 the notice block above is skipped, so app_notice has to
                // exist from before or this chain throws partway through.
                db.execSQL("drop table app_category");
                String categorySql =
                        "CREATE TABLE \"app_category\" ("
                                + "\"id\"  INTEGER NOT NULL,"
                                + "\"name\"  TEXT,"
                                + "\"desc\"  TEXT,"
                                + "\"type\"  INTEGER,"
                                + "\"parentId\"  INTEGER,"
                                + "\"count\"  INTEGER,"
                                + "\"version\"  INTEGER DEFAULT 0,"
                                + "\"newVersion\" INTEGER DEFAULT 0,"
                                + "\"status\" INTEGER DEFAULT 1,"
                                + "\"isFree\"  INTEGER,"
                                + "PRIMARY KEY (\"id\")"
                                + ");";
                db.execSQL(categorySql);

                db.execSQL("drop table app_practice");
                String practiceSql =
                        "CREATE TABLE \"app_practice\" ("
                                + "\"id\"  INTEGER NOT NULL,"
                                + "\"question_id\"  INTEGER,"
                                + "\"practice_type\"  INTEGER,"
                                + "\"my_answer\"  TEXT,"
                                + "\"right\"  INTEGER,"
                                + "\"time\"  INTEGER,"
                                + "\"spend_time\"  INTEGER,"
                                + "\"sync\"  INTEGER DEFAULT 0,"
                                + "\"del_flag\"  INTEGER DEFAULT 0,"
                                + "PRIMARY KEY (\"id\")"
                                + ");";
                db.execSQL(practiceSql);

                // Dropping app_practice also removed its index, so it is recreated here. Without
                // this step, duplicate pairs of question_id and practice_type would be accepted.
                String practiceIndexSql = "CREATE UNIQUE INDEX \"tq\" ON \"app_practice\" ("
                        + "\"question_id\" ASC, "
                        + "\"practice_type\" ASC"
                        + ");";
                db.execSQL(practiceIndexSql);

                // For version_old 29 or lower, the app_note table made by the note block above
                // lasts only until this drop.
                db.execSQL("drop table app_note");
                String noteSql = "CREATE TABLE \"app_note\" ("
                        + "\"id\" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                        + "\"appId\" INTEGER DEFAULT 0,"
                        + "\"questionId\" INTEGER DEFAULT 0,"
                        + "\"noteContent\" TEXT,"
                        + "\"noteCategory\" integer DEFAULT 0,"
                        + "\"updatedAt\" integer DEFAULT 0,"
                        + "\"createdAt\" integer DEFAULT 0,"
                        + "\"delFlag\" integer DEFAULT 0,"
                        + "\"sync\" integer DEFAULT 0"
                        + ");";
                db.execSQL(noteSql);

                // exam_history may have been created moments earlier by the version_old < 31
                // block. It is dropped and recreated with the same definition.
                db.execSQL("drop table exam_history");
                String examSql = "CREATE TABLE \"exam_history\" ("
                        + "\"id\" integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
                        + "\"exam_type\" integer,"
                        + "\"question_category_id\" integer,"
                        + "\"question_count\" integer,"
                        + "\"spend_time_total\" integer,"
                        + "\"qeustion_right\" integer,"
                        + "\"question_worng\" integer,"
                        + "\"question_undone\" integer,"
                        + "\"exam_time_start\" integer,"
                        + "\"exam_time_end\" integer"
                        + ");";
                db.execSQL(examSql);


                // The same applies to app_notice: for version_old below 28, the table created at
                // the top of this method is replaced here.
                db.execSQL("drop table app_notice");
                String noticeSql =
                        "CREATE TABLE \"app_notice\" ("
                                + "\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                                + "\"notice_type\"  INTEGER DEFAULT 0,"
                                + "\"notice_title\"  TEXT,"
                                + "\"notice_sub_title\"  TEXT,"
                                + "\"notice_icon\"  TEXT,"
                                + "\"notice_content\"  TEXT,"
                                + "\"notice_url\"  TEXT,"
                                + "\"notice_params\"  TEXT,"
                                + "\"notice_date\"  INTEGER DEFAULT 0,"
                                + "\"notice_have_read\"  INTEGER DEFAULT 0,"
                                + "\"notice_sync\"  INTEGER DEFAULT 0,"
                                + "\"notice_sender_name\"  TEXT"
                                + ");";
                db.execSQL(noticeSql);

                db.execSQL("drop table app_qtype");
                String qtypeSql =
                        "CREATE TABLE \"app_qtype\" ("
                                + "\"id\"  INTEGER NOT NULL,"
                                + "\"name\"  TEXT,"
                                + "\"desc\"  TEXT,"
                                + "\"count\"  INTEGER,"
                                + "PRIMARY KEY (\"id\")"
                                + ");";

                db.execSQL(qtypeSql);

                // app_question is rebuilt last, so values kept in its columns, such as fav,
                // view_times, wrong_times and last_view_time, are cleared along with the question
                // text.
                db.execSQL("drop table app_question");
                String questionSql =
                        "CREATE TABLE \"app_question\" ("
                                + "\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                                + "\"commonSubject\"  TEXT,"
                                + "\"subject\"  TEXT,"
                                + "\"answers\"  TEXT NOT NULL,"
                                + "\"questionAnswer\"  TEXT,"
                                + "\"analysis\"  TEXT,"
                                + "\"typeId\"  INTEGER NOT NULL,"
                                + "\"typeName\"  TEXT,"
                                + "\"catId\"  INTEGER NOT NULL,"
                                + "\"maxNum\"  INTEGER DEFAULT 1,"
                                + "\"subId\"  INTEGER,"
                                + "\"hardness\"  TEXT,"
                                + "\"version\"  INTEGER DEFAULT 0,"
                                + "\"fav\"  INTEGER DEFAULT 0,"
                                + "\"sync\"  INTEGER DEFAULT 1,"
                                + "\"error_exercise\"  INTEGER DEFAULT 0,"
                                + "\"view_times\"  INTEGER DEFAULT 0,"
                                + "\"wrong_times\"  INTEGER DEFAULT 0,"
                                + "\"right_times\"  INTEGER DEFAULT 0,"
                                + "\"user_hardness\"  INTEGER DEFAULT 0,"
                                + "\"last_view_time\"  INTEGER DEFAULT 0,"
                                + "\"extra1\"  TEXT,"
                                + "\"extra2\"  TEXT,"
                                + "\"extra3\"  TEXT,"
                                + "\"extra4\"  TEXT,"
                                + "\"extra5\"  TEXT,"
                                + "\"extra6\"  TEXT"
                                + ");";

                db.execSQL(questionSql);
            }
        } catch (Exception e) {
            // Rethrown, so a failed upgrade does not advance the stored version; ExamContext then
            // rebuilds the database.
            e.printStackTrace();
            // Java's precise rethrow lets throw e compile without a throws clause, because nothing
            // in the try declares a checked exception. The caller receives the original exception
            // object unchanged.
            throw e;
        }
    }
}
