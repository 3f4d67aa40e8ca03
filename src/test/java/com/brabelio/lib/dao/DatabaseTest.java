/*
 * Checks the shared database that DatabaseManager returns, and the DAO round trips on it: configs,
 * categories, questions with their practice and favourite state, and notes with their sync and
 * delete flags. The last test builds databases at older schema versions with the platform API and
 * opens them through ExamDatabaseHelper at version 33. It then checks the upgraded tables, data
 * dropped by a rebuild, and that a failed upgrade leaves the stored version unchanged. Small
 * helpers build the categories, questions and old tables the tests need.
 */
package com.brabelio.lib.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brabelio.exam.database.ExamDatabaseHelper;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.Config;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.util.DatabaseManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.sqlcipher.database.SQLiteException;

/** The database ExamContext opens at start, and the round trips the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void databaseHasTheHelpersTables() {
        Set<String> tables = new HashSet<String>();
        // Lists every table by name from sqlite_master; containsAll lets the database hold further
        // tables beyond these twelve.
        Cursor c = DatabaseManager.getInstance().getDatabase().rawQuery("select name from sqlite_master where type='table'", null);
        while (c.moveToNext()) tables.add(c.getString(0));
        c.close();
        assertTrue(tables.containsAll(Arrays.asList("app_channel", "app_common", "app_config", "app_question", "app_category",
                "app_qtype", "app_practice", "app_note", "app_notice", "app_soft", "app_soft_category", "exam_history")));
    }

    @Test
    public void configValuesAreSavedOncePerName() {
        // Saving a name again keeps one value for it, the last one saved.
        ConfigDao.saveConfigs(Arrays.asList(new Config("share_url", "http://a.example/"), new Config("exam_date", "2027-08-20 09:00:00")));
        ConfigDao.saveConfigs(Arrays.asList(new Config("share_url", "http://b.example/")));
        assertEquals("http://b.example/", ConfigDao.getConfigValue("share_url"));
        // The OrDefault variant returns the given default for a name that was never saved.
        assertEquals("none", ConfigDao.getConfigValueOrDefault("missing", "none"));
        ConfigDao.deleteConfig("exam_date");
        assertNull(ConfigDao.getConfigValue("exam_date"));
    }

    @Test
    public void onlyActiveRootCategoriesAreListed() {
        // Both categories are roots with parentId 0; only the one with status 1 is listed.
        CategoryDao.saveCategories(Arrays.asList(category(1, 1), category(2, 0)));
        List roots = CategoryDao.getRootCategories();
        assertEquals(1, roots.size());
        assertEquals(1, ((Category) roots.get(0)).getId());
    }

    /**
     * Builds a root category named after its id, with the given status.
     */
    private static Category category(int id, int status) {
        Category c = new Category();
        c.setId(id);
        c.setName("第" + id + "章");
        c.setParentId(0);
        c.setStatus(status);
        return c;
    }

    @Test
    public void questionsOfAChapterCarryTheUsersState() {
        // Questions 1 and 2 belong to category 5 and question 3 to category 6, so chapter 5 holds
        // two questions.
        QuestionDao.insertAll(Arrays.asList(question(1, 5), question(2, 5), question(3, 6)));
        PracticeDao.savePractice(new Practice(2, Practice.CHAPTER_MOD, "B", Practice.WRONG));
        // A second practice on the same question and mode replaces the first: the stored answer
        // becomes A and only one unsynced record is left.
        PracticeDao.savePractice(new Practice(2, Practice.CHAPTER_MOD, "A", Practice.RIGHT));
        Question q = QuestionDao.getById(1);
        q.setFav(1);
        QuestionDao.updateUserState(q);

        HashMap chapter = QuestionDao.getIdsAndResults(5, 0, Practice.CHAPTER_MOD);
        assertEquals(Arrays.asList(1, 2), chapter.get("question"));
        // The results follow the question ids: 0 for question 1, which has no practice, and 1 for
        // question 2, whose stored practice is RIGHT.
        assertEquals(Arrays.asList((byte) 0, (byte) 1), chapter.get("results"));
        assertEquals("A", PracticeDao.findByQuestionAndType(2, Practice.CHAPTER_MOD).getMy_answer());
        assertEquals(1, PracticeDao.listUnsynced().size());
        // Only question 1 was marked as a favourite through updateUserState.
        assertEquals(Arrays.asList(1), QuestionDao.getFavIds().get("question"));
        assertEquals(2, QuestionDao.countByCatId(5));
    }

    @Test
    public void aNoteIsKeptPerQuestionAndItsDeletionIsUploaded() {
        // Saving twice for question 7 keeps one note with the latest text, and it counts as one
        // unsynced record.
        NoteDao.saveNote(7, "first");
        NoteDao.saveNote(7, "second");
        assertEquals("second", NoteDao.getByQuestionId(7).getNoteContent());
        List unsynced = NoteDao.listUnsynced();
        assertEquals(1, unsynced.size());
        // markSynced takes the note's id as a string.
        NoteDao.markSynced(String.valueOf(NoteDao.getByQuestionId(7).getId()));
        assertEquals(0, NoteDao.listUnsynced().size());
        // Deleting sets delFlag to 1 and makes the note unsynced again, so the deletion is sent up
        // as a change.
        NoteDao.markDeletedByQuestionId(7);
        assertEquals(1, NoteDao.getByQuestionId(7).getDelFlag());
        assertEquals(1, NoteDao.listUnsynced().size());
        NoteDao.saveNote(7, "again");                    // written again before the deletion is uploaded
        // Saving again before that upload clears delFlag back to 0.
        assertEquals(0, NoteDao.getByQuestionId(7).getDelFlag());
    }

    @Test
    public void anOldDatabaseIsUpgradedToTheCurrentTablesOrTheUpgradeFails() {
        Context app = RuntimeEnvironment.getApplication();
        // from before notices, not by the exact jump 1 -> 28
        SQLiteDatabase v27 = oldDatabase(app, "v27.db", 27, "app_category", "app_practice", "app_qtype", "app_question");
        // Opening through the helper at version 33 runs the upgrade; the v27 handle opened earlier
        // then sees the new tables and columns.
        new ExamDatabaseHelper(app, "v27.db", null, 33).getWritableDatabase("");
        assertTrue(Arrays.asList(v27.query("app_notice", null, null, null, null, null, null).getColumnNames()).contains("notice_title"));
        assertTrue(Arrays.asList(v27.query("app_question", null, null, null, null, null, null).getColumnNames()).contains("extra6"));

        // made at 31, so it has exam_history already: the version 33 rebuild still runs
        new ExamDatabaseHelper(app, "v31.db", null, 31).getWritableDatabase("");
        // A second, plain handle on the database the helper created at 31 is used to insert a
        // notice before the upgrade.
        SQLiteDatabase v31 = app.openOrCreateDatabase("v31.db", 0, null);
        ContentValues notice = new ContentValues();
        notice.put("notice_title", "旧通知");
        v31.insert("app_notice", null, notice);
        new ExamDatabaseHelper(app, "v31.db", null, 33).getWritableDatabase("");
        // The upgrade to 33 rebuilds app_notice, so the notice inserted at 31 is gone.
        assertFalse(v31.query("app_notice", null, null, null, null, null, null).moveToFirst());

        // a statement that fails leaves the version where it was
        SQLiteDatabase v32 = oldDatabase(app, "v32.db", 32, "app_category", "app_practice");
        // The v32 database has only two tables with one id column each, so a statement in the
        // upgrade fails.
        try {
            new ExamDatabaseHelper(app, "v32.db", null, 33).getWritableDatabase("");
            // Reached only if the upgrade threw nothing.
            throw new AssertionError("the upgrade failed silently");
        } catch (SQLiteException e) {
            // The stored version is still 32, so the failed upgrade did not move the version
            // forward.
            assertEquals(32, v32.getVersion());
        }
    }

    /**
     * Creates each named table with a single id column and sets the version, so the helper treats
     * the file as an old database.
     */
    private static SQLiteDatabase oldDatabase(Context app, String name, int version, String... tables) {
        SQLiteDatabase db = app.openOrCreateDatabase(name, 0, null);
        for (String table : tables) db.execSQL("create table " + table + " (id integer)");
        db.setVersion(version);
        return db;
    }

    /**
     * Builds a question of type 1 in the given category, with answer A and sync set to 1.
     */
    private static Question question(int id, int catId) {
        Question q = new Question();
        q.setId(id);
        q.setCatId(catId);
        q.setTypeId(1);
        q.setSubject("题" + id);
        q.setAnswers("@A.甲@B.乙");
        q.setQuestionAnswer("A");
        q.setSync(1);
        return q;
    }
}
