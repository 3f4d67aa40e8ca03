/*
 * End-to-end checks of notes, uploads of practice data, cloud backup and restore, error reports,
 * questions to teachers and search, each started from the main screen. State is checked on both
 * sides: locally through the DAOs and raw SQL on the app database, and remotely through the
 * records and notes the `server` stub kept per user. action and writeNote open and fill the popups
 * on a question page of chapter 阴阳五行, whose questions have ids 101 to 106. practices and
 * wipeLocalData read and empty the tables directly to simulate a fresh install. toastShown, toast
 * and progressClosed read what Robolectric recorded of toasts and dialogs.
 */
package com.brabelio.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brabelio.exam.activity.MainActivity;
import com.brabelio.exam.activity.NoteListActivity;
import com.brabelio.exam.activity.QuestionActivity;
import com.brabelio.exam.activity.QuestionDetailActivity;
import com.brabelio.exam.activity.SeachQuestionListActivity;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.dao.NoteDao;
import com.brabelio.lib.dao.PracticeDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.util.DatabaseManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Notes, cloud backup and restore, search, error reports and questions to teachers (jobs 9-11,
 * 25-27, 31, 62, 63), each from the app's start against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotesAndSyncTest extends AppTest {

    /**
     * Pages to the question (阴阳五行 holds 101-106 in this order), taps an action of its page (笔记,
     * 纠错, 求解释) and returns the popup it opens.
     */
    private static View action(QuestionActivity qa, int questionId, int actionId) {
        // Questions 101 to 106 are the pager's items 0 to 5, so questionId - 101 gives the index;
        // layout then creates the page before it is looked up.
        pager(qa).setCurrentItem(questionId - 101);
        layout(qa);
        page(qa, questionId).findViewById(actionId).performClick();
        // The action must have opened a popup; the check fails right here if it did not.
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Writes text into the note popup of the question and saves it. */
    private static void writeNote(QuestionActivity qa, int questionId, String text) {
        // setText replaces whatever the note field held, so writing a note always overwrites the
        // previous content, and an empty text clears it.
        View popup = action(qa, questionId, R.id.add_note);
        ((EditText) popup.findViewById(R.id.input_note)).setText(text);
        popup.findViewById(R.id.btn_submit).performClick();
    }

    private static PopupWindow cloudPopup(MainActivity main) {
        // Button 6 of the home screen opens the cloud popup, where btn_1 backs up and btn_2
        // restores.
        main.findViewById(R.id.newhome_btn_6).performClick();
        return popup();
    }

    /**
     * Matches the user's first server note for the question. A null content means no note is
     * expected, so the method returns true only once the server no longer lists one for that
     * question.
     */
    private static boolean serverNote(String user, int questionId, String content) {
        for (JSONObject n : server.notes(user)) {
            if (n.getIntValue("questionId") == questionId) {
                return content != null && content.equals(n.getString("noteContent"));
            }
        }
        return content == null;
    }

    /** All practice rows as "question,type,answer,right", sorted. */
    private static List<String> practices() {
        List<String> out = new ArrayList<String>();
        // Raw SQL reads every row, including synced ones that the DAO lists skip. Each row becomes
        // a "question,type,answer,right" string, so rows can be compared before and after a
        // restore whatever their ids.
        Cursor c = DatabaseManager.getInstance().getDatabase()
                .rawQuery("select question_id,practice_type,my_answer,right from app_practice", null);
        while (c.moveToNext()) {
            out.add(c.getInt(0) + "," + c.getInt(1) + "," + c.getString(2) + "," + c.getInt(3));
        }
        c.close();
        // Sorted so that equality does not depend on the order in which rows were inserted.
        Collections.sort(out);
        return out;
    }

    private static void wipeLocalData() {
        // Questions are deleted too, so favourite flags can only return by downloading the chapter
        // again after the restore.
        for (String table : new String[] {"app_practice", "app_note", "app_question"}) {
            DatabaseManager.getInstance().getDatabase().execSQL("delete from " + table);
        }
    }

    /** Whether a toast with the text was shown, a plain one or one with an icon. */
    private static boolean toastShown(String text) {
        for (Toast t : shadowOf(AppDriver.app()).getShownToasts()) {
            // A toast with an icon has a ViewGroup view whose child 1 is the text. A plain toast
            // fails this check and falls through to ShadowToast.showedToast.
            View v = t.getView() instanceof ViewGroup ? ((ViewGroup) t.getView()).getChildAt(1) : null;
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return true;
            }
        }
        return ShadowToast.showedToast(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether the progress dialog was shown and is closed again. */
    private static boolean progressClosed() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns false when no dialog has been shown yet, so a wait on it cannot pass before a
        // progress dialog has appeared.
        return d != null && !d.isShowing();
    }

    // ---- jobs ----------------------------------------------------------------------------------

    @Test
    public void aNoteIsWrittenEditedAndDeletedOnAQuestionAndEachChangeReachesTheServer() throws Exception {
        signIn("zhang");
        // chapter(…, 0, 0) opens 阴阳五行, the chapter holding questions 101 to 106.
        QuestionActivity qa = chapter(startToMain().get(), 0, 0);

        View popup = action(qa, 101, R.id.add_note);
        AppDriver.snapshot(popup, "/tmp/q7-note-popup.png");
        EditText input = (EditText) popup.findViewById(R.id.input_note);
        // The insert-answer box puts the question's answer into the note text; for question 101
        // the saved note starts with "A".
        popup.findViewById(R.id.c2).performClick();           // 插入答案
        input.append(" 木曰曲直");
        popup.findViewById(R.id.btn_submit).performClick();
        assertEquals("笔记保存成功", toast());
        assertEquals("A 木曰曲直", NoteDao.getByQuestionId(101).getNoteContent());
        // Saving uploads at once, without a resume of the main screen. Each of the three states is
        // awaited on the server before the next edit is made.
        AppDriver.waitFor(() -> serverNote("zhang", 101, "A 木曰曲直"));

        writeNote(qa, 101, "木曰曲直，火曰炎上");
        AppDriver.waitFor(() -> serverNote("zhang", 101, "木曰曲直，火曰炎上"));

        writeNote(qa, 101, "");                                 // an emptied note is a deletion
        AppDriver.waitFor(() -> serverNote("zhang", 101, null));
        AppDriver.waitFor(() -> NoteDao.countByQuestionId(101) == 0);   // purged once uploaded
    }

    @Test
    public void theNoteListShowsMyNotesOpensTheQuestionAndADeletedNoteIsDeletedOnTheServerToo() throws Exception {
        signIn("li");
        // The controller is kept so that the main screen can be paused and resumed later, which
        // starts the upload.
        ActivityController<MainActivity> mainController = startToMain();
        MainActivity main = mainController.get();
        QuestionActivity qa = chapter(main, 0, 0);
        writeNote(qa, 101, "五行相生");
        writeNote(qa, 102, "火曰炎上");
        // Both notes must be on the server first; otherwise the later check could pass only
        // because the note never arrived.
        AppDriver.waitFor(() -> server.notes("li").size() == 2);

        main.findViewById(R.id.newhome_btn_4).performClick();   // 我的笔记
        NoteListActivity notes = AppDriver.open(shadowOf(main).getNextStartedActivity());
        AppDriver.waitFor(() -> AppDriver.texts(notes).contains("五行相生"));
        assertTrue(AppDriver.texts(notes).contains("火曰炎上"));
        AppDriver.snapshot(notes, "/tmp/q7-notes.png");

        ListView list = (ListView) notes.findViewById(R.id.android_list);
        tapRow(notes, R.id.android_list, 2);                     // row 0 is the pull-to-refresh head
        QuestionDetailActivity detail = AppDriver.open(shadowOf(notes).getNextStartedActivity());
        assertTrue(AppDriver.texts(detail).contains("试题详情"));
        assertTrue(String.join("|", AppDriver.texts(detail)).contains("五行中“木”的特性是"));
        AppDriver.snapshot(layout(detail), "/tmp/q7-detail.png");

        // The long click is called through the listener on row 2, the note on question 101, as the
        // detail text above and the server check below show. The dialog's right button confirms
        // the deletion.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 2), 2, 2);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_confirm_btn_button_right).performClick();
        assertFalse(AppDriver.texts(layout(notes)).contains("五行相生"));
        assertEquals(1, list.getAdapter().getCount() - 2);       // head and footer rows around one note
        int footer = list.getAdapter().getCount() - 1;            // the footer row holds no note to delete
        // The listener returns false for the footer, so a long press there neither consumes the
        // event nor asks to delete anything.
        assertFalse(list.getOnItemLongClickListener().onItemLongClick(list, row(list, footer), footer, footer));

        // The deletion is only recorded locally until the main screen resumes. Then question 101's
        // note disappears from the server while question 102's note stays.
        mainController.pause().resume();                         // back on the main screen: uploads
        AppDriver.waitFor(() -> serverNote("li", 101, null));
        assertTrue(serverNote("li", 102, "火曰炎上"));
    }

    @Test
    public void practiceRecordsFavouritesAndNotesAreUploadedWhenTheMainScreenResumes() throws Exception {
        signIn("zhao");
        ActivityController<MainActivity> mainController = startToMain();
        QuestionActivity qa = chapter(mainController.get(), 0, 0);
        // The favourite, the practice row and the note are all stored locally as unsynced, and the
        // single unsynced practice shows that nothing has been uploaded yet.
        qa.findViewById(R.id.practice_top_favor).performClick();          // favour question 101
        PracticeDao.savePractice(new Practice(101, Practice.CHAPTER_MOD, "A", 1));
        NoteDao.saveNote(102, "金曰从革");
        assertEquals(1, PracticeDao.listUnsynced().size());

        mainController.pause().resume();
        AppDriver.waitFor(() -> server.records("zhao", "practices").size() == 1
                && server.records("zhao", "favs").size() == 1 && serverNote("zhao", 102, "金曰从革"));
        // The server stores the favourite as one record whose data field is the question id and
        // the flag joined by a comma.
        assertEquals("101,1", server.records("zhao", "favs").get(0).getString("data"));
        assertEquals("A", server.records("zhao", "practices").get(0).getString("my_answer"));
        // After the upload, each of the three local unsynced lists must be empty, so the same rows
        // would not be sent again on the next resume.
        AppDriver.waitFor(() -> PracticeDao.listUnsynced().isEmpty() && QuestionDao.getUnsynced().isEmpty()
                && NoteDao.listUnsynced().isEmpty());
    }

    @Test
    public void aCloudBackupRestoredIntoAnEmptyDatabaseGivesBackTheSameRecordsFavouritesAndNotes() throws Exception {
        signIn("qian");
        MainActivity main = startToMain().get();
        QuestionActivity qa = chapter(main, 0, 0);
        qa.findViewById(R.id.practice_top_favor).performClick();
        PracticeDao.savePractice(new Practice(101, Practice.CHAPTER_MOD, "A", 1));
        // Question 101 is answered right and question 102 wrong, so the snapshot holds both
        // outcomes.
        PracticeDao.savePractice(new Practice(102, Practice.CHAPTER_MOD, "A", -1));
        writeNote(qa, 103, "土爰稼穑");
        // The note was already uploaded when it was saved; waiting for it keeps that upload from
        // overlapping the backup.
        AppDriver.waitFor(() -> NoteDao.listUnsynced().isEmpty());
        // Taken before the backup; the restored rows must equal it exactly.
        List<String> before = practices();

        PopupWindow popup = cloudPopup(main);
        AppDriver.snapshot(popup.getContentView(), "/tmp/q7-cloud.png");
        assertEquals("云备份", text(popup.getContentView(), R.id.btn_1));
        popup.getContentView().findViewById(R.id.btn_1).performClick();
        // Two practice rows and one favourite are expected on the server, matching what was stored
        // above.
        AppDriver.waitFor(() -> server.records("qian", "practices").size() == 2
                && server.records("qian", "favs").size() == 1);
        AppDriver.waitFor(() -> progressClosed());               // the last step closes the progress
        assertTrue(toastShown("数据备份成功"));
        // Backup and restore share the popup; the check shows that only the backup's success toast
        // appeared.
        assertFalse(toastShown("数据恢复成功"));

        wipeLocalData();                                         // a fresh install
        cloudPopup(main).getContentView().findViewById(R.id.btn_2).performClick();
        // The restore ends with the note and the closed progress dialog, so both are awaited
        // before the rows are compared.
        AppDriver.waitFor(() -> NoteDao.getByQuestionId(103) != null && progressClosed());
        assertEquals("数据恢复成功", toast());
        assertEquals(before, practices());
        assertEquals("土爰稼穑", NoteDao.getByQuestionId(103).getNoteContent());

        chapter(main, 0, 0);                                      // the chapter is downloaded again
        // Question 101 was favoured before the backup and question 102 was not. Both flags come
        // back only after the chapter is downloaded again, because the question rows were wiped.
        assertEquals(1, QuestionDao.getById(101).getFav());
        assertEquals(0, QuestionDao.getById(102).getFav());
    }

    @Test
    public void aBackupWithoutSignInSendsNothing() throws Exception {
        MainActivity main = startToMain().get();
        PracticeDao.savePractice(new Practice(101, Practice.CHAPTER_MOD, "A", 1));
        // The toast count is taken before the click, so the wait counts only the toasts of this
        // backup.
        final int shown = ShadowToast.shownToastCount();
        cloudPopup(main).getContentView().findViewById(R.id.btn_1).performClick();
        AppDriver.waitFor(() -> ShadowToast.shownToastCount() == shown + 3);   // one for each step
        assertEquals("用户没有登陆吧?", toast());
        // The practice row is still unsynced, which shows that nothing was sent or marked as sent.
        assertEquals(1, PracticeDao.listUnsynced().size());
    }

    @Test
    public void anErrorReportNeedsAnErrorTypeAndReachesTheServerWithTheTickedLetters() throws Exception {
        signIn("sun");
        QuestionActivity qa = chapter(startToMain().get(), 0, 0);
        View popup = action(qa, 101, R.id.feedback);
        AppDriver.snapshot(popup, "/tmp/q7-feedback.png");

        // Submitting with no error type ticked is refused with a toast, and nothing is sent.
        popup.findViewById(R.id.btn_submit).performClick();
        assertEquals("请勾选错误类型", toast());
        ((CheckBox) popup.findViewById(R.id.c3)).setChecked(true);
        ((CheckBox) popup.findViewById(R.id.c1)).setChecked(true);
        ((EditText) popup.findViewById(R.id.input_reason)).setText("答案应为A");
        // Box c3 is ticked before c1, yet the server receives "AC": the letters follow the order
        // of the boxes, not the order they were ticked.
        popup.findViewById(R.id.btn_submit).performClick();

        AppDriver.waitFor(() -> server.records("sun", "correction").size() == 1);
        JSONObject report = server.records("sun", "correction").get(0);
        assertEquals("AC", report.getString("error_type"));
        assertEquals("答案应为A", report.getString("error_remark"));
        // The question id reaches the server as a string.
        assertEquals("101", report.getString("question_id"));
        AppDriver.waitFor(() -> "感谢您的纠错反馈,我们已经收到反馈.".equals(toast()));
    }

    @Test
    public void aQuestionToTeachersIsSentForTheSignedInUserOnly() throws Exception {
        MainActivity main = startToMain().get();
        QuestionActivity qa = chapter(main, 0, 0);
        View popup = action(qa, 102, R.id.ask_analysis);
        AppDriver.snapshot(popup, "/tmp/q7-analysis.png");
        assertTrue(text(popup, R.id.title_text).startsWith("求解释"));
        ((EditText) popup.findViewById(R.id.input_reason)).setText("为什么火曰炎上");
        popup.findViewById(R.id.btn_submit).performClick();
        // Without a signed-in user the request is refused with "请先登陆", and nothing is recorded on
        // the server.
        AppDriver.waitFor(() -> "请先登陆".equals(toast()));

        signIn("zhou");
        popup = action(qa, 102, R.id.ask_analysis);
        // Reopening the popup after signing in keeps the text typed before, so the user does not
        // have to type it again.
        assertEquals("为什么火曰炎上", ((EditText) popup.findViewById(R.id.input_reason)).getText().toString());
        popup.findViewById(R.id.btn_submit).performClick();
        AppDriver.waitFor(() -> "提交成功,老师会尽快为您解答".equals(toast()));
        JSONObject ask = server.records("zhou", "analysis").get(0);
        assertEquals("102", ask.getString("question_id"));
        assertEquals("为什么火曰炎上", ask.getString("user_comment"));
    }

    @Test
    public void aSearchListsTheMatchingQuestionsOpensOneAndAnUnknownWordGivesAnEmptyList() throws Exception {
        MainActivity main = startToMain().get();
        // The chapter is opened first so that its questions are downloaded before the search.
        chapter(main, 0, 0);

        ((EditText) main.findViewById(R.id.search_value)).setText("");
        main.findViewById(R.id.search_button).performClick();
        // An empty keyword shows a toast and starts no activity, so the next started activity
        // comes from the next search.
        assertEquals("请输入要搜索的关键词", toast());

        ((EditText) main.findViewById(R.id.search_value)).setText("曲直");
        main.findViewById(R.id.search_button).performClick();
        final SeachQuestionListActivity found = AppDriver.open(shadowOf(main).getNextStartedActivity());
        final ListView list = (ListView) found.findViewById(R.id.android_list);
        AppDriver.waitFor(() -> list.getAdapter().getCount() > 2);
        // The list holds a head row, the single match (question 101) and a footer row, so 3 rows
        // mean one result.
        assertEquals(3, list.getAdapter().getCount());           // head, question 101, footer
        assertTrue(AppDriver.texts(found).contains("搜索 曲直"));
        AppDriver.snapshot(found, "/tmp/q7-search.png");
        tapRow(found, R.id.android_list, 1);
        Intent open = shadowOf(found).getNextStartedActivity();
        // The search result passes the question to the detail screen as the int extra
        // "questionId".
        assertEquals(101, open.getIntExtra("questionId", 0));
        QuestionDetailActivity detail = AppDriver.open(open);
        assertTrue(String.join("|", AppDriver.texts(detail)).contains("曲直"));

        ((EditText) main.findViewById(R.id.search_value)).setText("不存在的词");
        main.findViewById(R.id.search_button).performClick();
        final SeachQuestionListActivity none = AppDriver.open(shadowOf(main).getNextStartedActivity());
        final TextView footer = (TextView) none.findViewById(R.id.listview_foot_more);
        AppDriver.waitFor(() -> footer.getText().toString().startsWith("未发现数据"));
        // With no match, only the head and footer rows remain, giving 2, and the footer text says
        // no data was found.
        assertEquals(2, ((ListView) none.findViewById(R.id.android_list)).getAdapter().getCount());
        assertNull(shadowOf(none).getNextStartedActivity());
    }
}
