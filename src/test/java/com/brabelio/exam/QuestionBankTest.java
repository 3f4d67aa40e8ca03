/*
 * Question-bank scenarios: downloading chapters, answering every kind of question, explanations,
 * answers paid with coins, the answer card and results, favourites and the wrong-answer list,
 * resource-pack images, display options, updates, full download and practice by question type.
 * Each test starts the app, opens a chapter through the inherited chapter helper and answers with
 * answer(). answer() moves the pager, taps options by their letter tags and submits when the page
 * offers it. Results are read from PracticeDao and the counters QuestionDao keeps per question,
 * and cross-checked with the on-screen texts and popups. The chapter 阴阳五行 (category 11) holds
 * questions 101 to 106, and 气血津液 (category 13) holds 131 to 134.
 */
package com.brabelio.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.brabelio.exam.activity.BuyCoinsActivity;
import com.brabelio.exam.activity.ExamResultActivity;
import com.brabelio.exam.activity.ImageShowerActivity;
import com.brabelio.exam.activity.MainActivity;
import com.brabelio.exam.activity.QuestionActivity;
import com.brabelio.exam.activity.QuestionTypeActivity;
import com.brabelio.exam.view.ImageTextView;
import com.brabelio.exam.view.QuestionView;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Qtype;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.PracticeDao;
import com.brabelio.lib.dao.QtypeDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.util.PrefsHelper;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The question bank and practice (jobs 5, 14-24, 28, 29, 32-36), from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuestionBankTest extends AppTest {

    /** Pages to pos, taps the options whose letters are given, then the submit button if shown. */
    private static QuestionView answer(QuestionActivity qa, int pos, int questionId, String letters) {
        // Without smooth scrolling the page changes at once, and layout then builds the page view
        // so that it can be looked up by question id.
        pager(qa).setCurrentItem(pos, false);   // as a finished swipe
        layout(qa);
        QuestionView v = page(qa, questionId);
        ViewGroup options = (ViewGroup) v.findViewById(R.id.radio_group);
        for (int i = 0; i < options.getChildCount(); i++) {
            // Each option row is tagged with its letter, and every row whose letter occurs in the
            // string is tapped. "AB" taps A and B, while an empty string taps none, which is how
            // short answers are only submitted.
            if (letters.contains((String) options.getChildAt(i).getTag())) {
                options.getChildAt(i).findViewById(R.id.checkbox_root).performClick();
            }
        }
        View submit = v.findViewById(R.id.question_finished_btn);
        // The button is pressed only when the page shows it enabled; otherwise the option taps
        // alone must record the answer.
        if (submit.getVisibility() == View.VISIBLE && submit.isEnabled()) {
            submit.performClick();
        }
        return v;
    }

    // ---- jobs ----------------------------------------------------------------------------------

    @Test
    public void theChapterTreeDownloadsAChapterOfSeveralPagesAndOpensItsPractice() throws Exception {
        MainActivity main = startToMain().get();
        // Row 0 of the home list is 中医基础理论, which has chapters under it, so it opens the chapter
        // list instead of a practice.
        tapRow(main, R.id.home_category_list, 0);   // 中医基础理论 has chapters below it
        Activity chapters = AppDriver.open(shadowOf(main).getNextStartedActivity());
        AppDriver.snapshot(chapters, "/tmp/q6-chapters.png");
        assertTrue(AppDriver.texts(chapters).containsAll(Arrays.asList("中医基础理论", "藏象学说", "130题")));

        tapRow(chapters, R.id.category_list, 1);    // 藏象学说: 130 questions, two pages of the server
        // The practice opens only after the download has finished, so the next activity is awaited
        // rather than read at once.
        QuestionActivity qa = layout(AppDriver.open(AppDriver.waitForNextActivity(chapters)));
        // 藏象学说 has 130 questions served in two pages. All 130 being stored for category 12 shows
        // that the second page was fetched and saved too.
        assertEquals(130, QuestionDao.countByCatId(12));
        // The record label is position/total, and question 1201 is the chapter's first question.
        assertEquals("1/130", text(qa, R.id.practice_top_record));
        assertTrue(text(page(qa, 1201), R.id.question_content).startsWith("藏象学说练习第1题"));
        AppDriver.snapshot(qa, "/tmp/q6-question.png");
    }

    @Test
    public void eachKindOfQuestionRecordsAWrongAndThenARightAnswer() throws Exception {
        signIn("kind");
        MainActivity main = startToMain().get();
        // Each row of the tables below holds the pager position, the question id, a wrong answer
        // and the right answer.
        QuestionActivity free = chapter(main, 0, 0);     // 阴阳五行 (free: answers come with it)
        // position, id, wrong, right: single, multiple, judgment, short answer, shared answers (B1)
        Object[][] ch11 = {{0, 101, "B", "A"}, {2, 103, "AB", "ABCD"}, {3, 104, "B", "A"}, {4, 105, null, ""}, {5, 106, "A", "C"}};
        QuestionActivity paid = chapter(main, 0, 2);     // 气血津液: answers bought with coins first
        paid.findViewById(R.id.practice_buttom_init_answer).performClick();
        // Buying the answers hides the bottom bar; the bar is GONE only after the purchase has
        // completed.
        AppDriver.waitFor(() -> paid.findViewById(R.id.practice_buttom).getVisibility() == View.GONE);
        // case analysis (multiple answers, shared case text), shared question (A3), short answer
        Object[][] ch13 = {{0, 131, "B", "A"}, {1, 132, "AB", "ABE"}, {2, 133, "A", "B"}, {3, 134, null, ""}};
        // The same two passes run for both chapters: first every question is answered wrongly,
        // then the card is cleared and every question is answered right.
        for (Object[][] kinds : Arrays.asList(ch11, ch13)) {
            QuestionActivity qa = kinds == ch11 ? free : paid;
            for (Object[] k : kinds) {
                if (k[2] != null) {
                    answer(qa, (Integer) k[0], (Integer) k[1], (String) k[2]);
                    Question q = QuestionDao.getById((Integer) k[1]);
                    // A wrong answer stores the practice row as WRONG with the letters given. It
                    // also sets the question's wrong count and its error_exercise flag to 1, and
                    // that flag is what puts the question on the wrong-answer list.
                    assertEquals(Practice.WRONG, PracticeDao.findByQuestionAndType(q.getId(), Practice.CHAPTER_MOD).getRight());
                    assertEquals(k[2], PracticeDao.findByQuestionAndType(q.getId(), Practice.CHAPTER_MOD).getMy_answer());
                    assertEquals(1, q.getWrong_times());
                    assertEquals(1, q.getError_exercise());
                }
            }
            // Clearing from the answer card removes the chapter's practice rows, so each question
            // can be answered again on the second pass.
            qa.findViewById(R.id.practice_top_record).performClick();    // answer card: clear
            popup().getContentView().findViewById(R.id.clear_btn).performClick();
            for (Object[] k : kinds) {
                QuestionView v = answer(qa, (Integer) k[0], (Integer) k[1], (String) k[3]);
                Practice p = PracticeDao.findByQuestionAndType((Integer) k[1], Practice.CHAPTER_MOD);
                // A missing row is reported as 0 in a failure message that names the question id.
                assertEquals("question " + k[1], Practice.RIGHT, p == null ? 0 : p.getRight());
                // A short answer is recorded as "OK"; for example, question 105's row holds "OK"
                // instead of the empty string that was submitted.
                assertEquals(k[2] == null ? "OK" : k[3], p.getMy_answer());
                Question q = QuestionDao.getById((Integer) k[1]);
                // A short answer increases the view count, while every other kind increases the
                // right count. Each reaches 1 after the single right pass.
                assertEquals(1, k[2] == null ? q.getView_times() : q.getRight_times());   // a short answer is viewed
                assertEquals(View.VISIBLE, v.findViewById(R.id.explain_detail).getVisibility());
            }
        }
        AppDriver.snapshot(paid, "/tmp/q6-answered.png");
    }

    @Test
    public void theModeButtonShowsAndHidesTheExplanations() throws Exception {
        QuestionActivity qa = chapter(startToMain().get(), 0, 0);
        View explain = page(qa, 101).findViewById(R.id.explain_detail);
        assertEquals(View.GONE, explain.getVisibility());
        // The mode button shows all explanations and hides the bottom bar; a second press hides
        // the explanations again.
        qa.findViewById(R.id.practice_top_mode).performClick();
        assertEquals("收起详解", text(qa, R.id.practice_top_mode));
        assertEquals(View.VISIBLE, explain.getVisibility());
        assertEquals(View.GONE, qa.findViewById(R.id.practice_buttom).getVisibility());
        qa.findViewById(R.id.practice_top_mode).performClick();
        assertEquals(View.GONE, explain.getVisibility());
    }

    @Test
    public void answersCostCoinsAndWithoutEnoughCoinsTheAppOffersToBuyThem() throws Exception {
        signIn("li");
        MainActivity main = startToMain().get();
        QuestionActivity qa = chapter(main, 0, 2);    // 气血津液 is not free: no answers yet
        assertEquals(View.VISIBLE, qa.findViewById(R.id.practice_buttom).getVisibility());
        qa.findViewById(R.id.practice_buttom_init_answer).performClick();
        final View bar = qa.findViewById(R.id.practice_buttom);
        AppDriver.waitFor(() -> bar.getVisibility() == View.GONE);
        assertEquals("A", QuestionDao.getById(131).getQuestionAnswer());
        // The server holds 10 coins for the user after the purchase; the addCoins(-10) call below
        // brings that to 0.
        assertEquals(10, server.coins("li"));
        // The purchase bar must not come back when the explanations are switched on for the page
        // that is still open.
        qa.findViewById(R.id.practice_top_mode).performClick();    // 查看详解 on the page still open
        assertEquals(View.GONE, bar.getVisibility());

        server.addCoins("li", -10);
        qa = chapter(main, 1, 0);                     // 呼吸系统疾病, with no coins left
        qa.findViewById(R.id.practice_buttom_init_answer).performClick();
        // With no coins, the purchase is refused with a popup that offers to buy coins; its btn_1
        // opens BuyCoinsActivity.
        AppDriver.waitFor(() -> popup().isShowing() && "金币不足,请充值".equals(text(popup().getContentView(), R.id.confirm_message)));
        View offer = popup().getContentView();
        AppDriver.snapshot(offer, "/tmp/q6-offer.png");
        offer.findViewById(R.id.btn_1).performClick();
        assertEquals(BuyCoinsActivity.class.getName(), shadowOf(qa).getNextStartedActivity().getComponent().getClassName());
        // The refused purchase leaves question 211 without an answer.
        assertNull(QuestionDao.getById(211).getQuestionAnswer());
    }

    @Test
    public void theAnswerCardCountsJumpsAndClears() throws Exception {
        QuestionActivity qa = chapter(startToMain().get(), 0, 0);
        // Question 101 is answered A (right) and question 102 A (wrong). With 6 questions in the
        // chapter, the card shows 1 right, 1 wrong and 6 − 2 = 4 undone, and 1 of 2 answered gives
        // 50%.
        answer(qa, 0, 101, "A");
        answer(qa, 1, 102, "A");
        qa.findViewById(R.id.practice_top_record).performClick();
        View card = popup().getContentView();
        assertEquals("1", text(card, R.id.right_text));
        assertEquals("1", text(card, R.id.error_text));
        assertEquals("4", text(card, R.id.undone_text));
        assertEquals("50%", text(card, R.id.accuracy_text));
        AppDriver.snapshot(card, "/tmp/q6-card.png");
        GridView grid = (GridView) card.findViewById(R.id.card_grid_view);
        // Tapping cell 4 of the card moves the pager to item 4 and closes the popup.
        grid.performItemClick(row(grid, 4), 4, 4);
        assertEquals(4, pager(qa).getCurrentItem());
        assertFalse(popup().isShowing());

        qa.findViewById(R.id.practice_top_record).performClick();
        popup().getContentView().findViewById(R.id.clear_btn).performClick();
        assertNull(PracticeDao.findByQuestionAndType(101, Practice.CHAPTER_MOD));
        assertEquals(0, pager(qa).getCurrentItem());
        // After clearing, all 6 per-question results are 0 and the pager is back on the first
        // page.
        assertEquals(Arrays.asList((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0), qa.getResults());
        // Clearing while already on the first page must rebuild that page just once, so the page
        // keeps a single child view.
        qa.findViewById(R.id.practice_top_record).performClick();  // cleared again from the first page: pages rebuilt
        popup().getContentView().findViewById(R.id.clear_btn).performClick();
        assertEquals(1, page(qa, 101).getChildCount());            // once, not twice
    }

    @Test
    public void aFinishedChapterShowsItsResultsAndCanBeRestarted() throws Exception {
        QuestionActivity qa = chapter(startToMain().get(), 0, 0);
        // The results button is hidden until at least one question is answered.
        assertEquals(View.GONE, qa.findViewById(R.id.btn_tongji).getVisibility());
        answer(qa, 0, 101, "A");
        answer(qa, 5, 106, "C");
        qa.findViewById(R.id.btn_tongji).performClick();
        Intent toResult = shadowOf(qa).getNextStartedActivity();
        ExamResultActivity result = AppDriver.open(toResult);
        AppDriver.snapshot(result, "/tmp/q6-result.png");
        // Answers 101 A and 106 C are both right, so the results read 2 right, 0 wrong and 4
        // undone out of 6.
        assertTrue(AppDriver.texts(result).containsAll(Arrays.asList("练习成绩", "2个", "0个", "4个")));
        result.findViewById(R.id.btn_reset).performClick();
        assertTrue(result.isFinishing());
        // Robolectric does not deliver a finished activity's result on its own, so it is passed
        // back to QuestionActivity by hand.
        shadowOf(qa).receiveResult(toResult, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        assertNull(PracticeDao.findByQuestionAndType(106, Practice.CHAPTER_MOD));
        // The reset clears the practice rows and sets the result of the last question, at index 5,
        // back to 0.
        assertEquals((byte) 0, qa.getResults().get(5));
    }

    @Test
    public void favouritesAreMarkedAndPractisedFromTheHomeScreen() throws Exception {
        MainActivity main = startToMain().get();
        QuestionActivity qa = chapter(main, 0, 0);
        answer(qa, 2, 103, "");
        qa.findViewById(R.id.practice_top_favor).performClick();
        assertEquals("已收藏", text(qa, R.id.practice_top_favor));
        assertEquals(1, QuestionDao.getById(103).getFav());
        // Favouring sets the flag and leaves sync at 0, so the favourite waits for the next
        // upload.
        assertEquals(0, QuestionDao.getById(103).getSync());

        main.findViewById(R.id.newhome_btn_3).performClick();
        // The favourites practice shows only question 103, hence the record label 1/1.
        QuestionActivity favs = layout(AppDriver.open(shadowOf(main).getNextStartedActivity()));
        assertEquals("1/1", text(favs, R.id.practice_top_record));
        assertEquals("已收藏", text(favs, R.id.practice_top_favor));
        // The page is looked up only to check that question 103 is the page shown; the result is
        // unused.
        page(favs, 103);
    }

    @Test
    public void wrongAnswersArePractisedAndCanBeRemovedFromTheList() throws Exception {
        MainActivity main = startToMain().get();
        // Answering question 102 with A is wrong, which puts it on the wrong-answer list.
        answer(chapter(main, 0, 0), 1, 102, "A");
        main.findViewById(R.id.newhome_btn_2).performClick();
        QuestionActivity wrong = layout(AppDriver.open(shadowOf(main).getNextStartedActivity()));
        assertEquals("1/1", text(wrong, R.id.practice_top_record));
        page(wrong, 102);
        wrong.findViewById(R.id.practice_top_delete).performClick();
        assertEquals("移除成功,下次打开时不会再显示!", ShadowToast.getTextOfLatestToast());
        // Removing the question clears its error_exercise flag, so it is left out the next time
        // the list opens.
        assertEquals(0, QuestionDao.getById(102).getError_exercise());

        main.findViewById(R.id.newhome_btn_2).performClick();
        wrong = layout(AppDriver.open(shadowOf(main).getNextStartedActivity()));
        // The reopened list has no questions, so the label shows a total of 0 ("1/0").
        assertEquals("1/0", text(wrong, R.id.practice_top_record));
    }

    @Test
    public void theResourcePacksImagesShowInQuestionsAndOpenFullScreen() throws Exception {
        MainActivity main = startToMain().get();
        // The resource pack is unpacked into the app's files directory. The image path used by
        // question 221 exists only after this flag is set.
        AppDriver.waitFor(flag("resource_downloaded"));
        File dir = new File(main.getFilesDir(), AppDriver.app().getResourceDirName());
        assertTrue(new File(dir, "img/ecg.png").isFile());

        QuestionActivity qa = chapter(main, 1, 1);     // 循环系统疾病: question 221 shows img/ecg.png
        TextView content = (TextView) page(qa, 221).findViewById(R.id.question_content);
        // The image in the question text is a ClickableImageSpan, and onClick2 is what opens it
        // full screen.
        ImageTextView.ClickableImageSpan[] images = ((Spanned) content.getText()).getSpans(0,
                content.length(), ImageTextView.ClickableImageSpan.class);
        assertEquals(1, images.length);
        AppDriver.snapshot(qa, "/tmp/q6-image-question.png");
        images[0].onClick2(content);
        ImageShowerActivity shower = AppDriver.open(shadowOf(qa).getNextStartedActivity());
        assertFalse(shower.isFinishing());
        shower.findViewById(R.id.main_image).performClick();
        // Tapping the full-screen image closes the viewer.
        assertTrue(shower.isFinishing());

        pager(qa).setCurrentItem(1, false);            // question 222's shared passage holds it too
        TextView passage = layout(qa).findViewById(R.id.common_subject_text);
        ((Spanned) passage.getText()).getSpans(0, passage.length(), ImageTextView.ClickableImageSpan.class)[0].onClick2(passage);
        assertEquals(ImageShowerActivity.class.getName(), shadowOf(qa).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOptionsChangeThemeTextSizeAndAutoAdvance() throws Exception {
        QuestionActivity qa = chapter(startToMain().get(), 0, 0);
        qa.findViewById(R.id.practice_top_more).performClick();
        View options = popup().getContentView();
        assertEquals("101", text(options, R.id.question_id));
        assertEquals("中医基础理论 - 阴阳五行", text(options, R.id.question_category));
        options.findViewById(R.id.theme_button_night).performClick();
        // The night theme is stored as 5 in the practice_theme preference.
        assertEquals(5, PrefsHelper.getInt(qa, "practice_theme", 0));
        options.findViewById(R.id.them_size_button_b).performClick();
        assertEquals(16, PrefsHelper.getInt(qa, "practice_text_size", 0));
        // The size is stored in sp. With a scaledDensity of 2, for example, 16 sp becomes a text
        // size of 32 px.
        assertEquals(16f * qa.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) qa.findViewById(R.id.common_subject_text)).getTextSize(), 0.01f);
        // Auto-advance is switched on here; after a right answer the pager then moves to the next
        // item, which is checked after the popup is dismissed.
        options.findViewById(R.id.auto_sliding_check_box).performClick();
        AppDriver.snapshot(options, "/tmp/q6-options.png");
        popup().dismiss();

        answer(qa, 0, 101, "A");
        assertEquals(1, pager(qa).getCurrentItem());
        AppDriver.snapshot(layout(qa), "/tmp/q6-night.png");
        // A new activity built from the same intent reads the saved size, which shows that the
        // setting outlasts the activity.
        QuestionActivity again = layout(Robolectric.buildActivity(QuestionActivity.class, qa.getIntent()).setup().get());
        assertEquals(16f, ((TextView) again.findViewById(R.id.common_subject_text)).getTextSize()
                / again.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }

    @Test
    public void theUpdateButtonDownloadsTheChapterAgainAndReopensIt() throws Exception {
        QuestionActivity qa = chapter(startToMain().get(), 0, 0);
        answer(qa, 0, 101, "A");
        qa.findViewById(R.id.practice_top_more).performClick();
        popup().getContentView().findViewById(R.id.update_btn).performClick();
        // The old practice finishes, and a new one starts for category 11 once the download has
        // completed.
        Intent reopened = AppDriver.waitForNextActivity(qa);
        assertTrue(qa.isFinishing());
        assertEquals(11, reopened.getIntExtra("cateId", 0));
        assertEquals(6, QuestionDao.countByCatId(11));
        // The download replaces the chapter's questions, so question 101's right count, which was
        // 1 after the answer above, goes back to 0 while the chapter still holds 6 questions.
        assertEquals(0, QuestionDao.getById(101).getRight_times());
    }

    @Test
    public void theBankUpdateCheckDownloadsTheChangedChapters() throws Exception {
        MainActivity main = startToMain().get();
        // The chapter must be stored locally before its version can be lowered; the activity is
        // finished so that it does not stay on screen.
        chapter(main, 0, 0).finish();
        Category local = CategoryDao.getCategory(11);    // the server's chapter is newer than ours
        // Version 0 is older than the server's, so the check reports this chapter as changed.
        local.setVersion(0);
        CategoryDao.updateCategory(local);

        main.findViewById(R.id.newhome_btn_5).performClick();
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("题目数据有更新，您是否在线更新数据？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_confirm_info));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn_button_right).performClick();
        AppDriver.waitFor(flag("download_all_questions"));
        // After the download, no chapter is newer on the server, and chapter 11 carries the
        // server's version 1.
        assertEquals(0, CategoryDao.countNewVersions());
        assertEquals(1, CategoryDao.getCategory(11).getVersion());
    }

    @Test
    public void theUserCentreDownloadsEveryChapter() throws Exception {
        signIn("zhao");
        MainActivity main = userTab(startToMain().get());
        GridView grid = (GridView) main.findViewById(R.id.gview);
        // Grid item 7 of the user centre downloads every chapter.
        grid.performItemClick(grid.getChildAt(7), 7, 7);
        AppDriver.waitFor(flag("download_all_questions"));
        // Each pair is a category id and the number of questions expected for it, for example 130
        // for category 12.
        for (int[] c : new int[][] {{11, 6}, {12, 130}, {13, 4}, {21, 3}, {22, 2}}) {
            assertEquals(c[1], QuestionDao.countByCatId(c[0]));
        }
    }

    @Test
    public void practiceByQuestionTypeNeedsDownloadedQuestionsAndCanBeContinued() throws Exception {
        MainActivity main = startToMain().get();
        main.findViewById(R.id.newhome_btn_1).performClick();
        QuestionTypeActivity types = AppDriver.open(shadowOf(main).getNextStartedActivity());
        AppDriver.snapshot(types, "/tmp/q6-types.png");
        int single = 0;
        // The rows of the type list follow QtypeDao.listNonEmpty, so the index of the
        // single-choice type in that list is the row to tap.
        while (!"单选题".equals(((Qtype) QtypeDao.listNonEmpty().get(single)).getName())) {
            single++;
        }
        tapRow(types, R.id.category_list, single);
        // With no questions of that type downloaded, a toast refers the user to the chapter
        // practice, and nothing opens.
        assertEquals("还未发现您下载了这类题目,请到 章节练习 模块下载.", ShadowToast.getTextOfLatestToast());

        // Downloading 阴阳五行 adds its single-choice questions, two of them, so the record label
        // reads 1/2.
        chapter(main, 0, 0).finish();
        tapRow(types, R.id.category_list, single);
        QuestionActivity qa = layout(AppDriver.open(shadowOf(types).getNextStartedActivity()));
        assertEquals("1/2", text(qa, R.id.practice_top_record));
        page(qa, 101);
        qa.finish();

        // A new main screen shows the history button and continues the last practice at the same
        // position, 1/2.
        MainActivity back = Robolectric.buildActivity(MainActivity.class).setup().get();   // the main screen again
        assertEquals(View.VISIBLE, back.findViewById(R.id.buttom_exam_history).getVisibility());
        back.findViewById(R.id.buttom_continue_study).performClick();
        QuestionActivity resumed = layout(AppDriver.open(shadowOf(back).getNextStartedActivity()));
        assertEquals("1/2", text(resumed, R.id.practice_top_record));
    }
}
