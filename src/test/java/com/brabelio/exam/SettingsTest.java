/*
 * Drives the app under Robolectric through the splash picture download, the automatic and manual
 * update checks, feedback, about, cache clearing and the advanced settings screen hidden behind
 * title taps. Most tests start from the inherited startApp and reach each screen by clicking
 * views. AppDriver.open then turns the next started intent into a running activity. Assertions
 * fall on views, toasts, preferences, the local DAOs and what the static test server recorded.
 * Background work is polled through AppDriver.waitFor and the helpers at the bottom built on it. A
 * test that flips the shared server's release flag restores it in finally so later tests still see
 * a release.
 */
package com.brabelio.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brabelio.exam.activity.AdvanceSettingActivity;
import com.brabelio.exam.activity.AppStart;
import com.brabelio.exam.activity.MainActivity;
import com.brabelio.exam.activity.SettingActivity;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.QtypeDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.ui.activity.system.AboutUsActivity;
import com.brabelio.lib.ui.activity.system.FeedBackActivity;
import com.brabelio.lib.util.PrefsHelper;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, updates, feedback, about and the advanced settings (jobs 6-8, 55, 57-61). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    @Test
    public void theStartPictureIsDownloadedAndShownByTheNextSplash() throws Exception {
        startApp();
        // The download runs in the background after startup; a missing file reports length 0, so
        // the poll only passes once bytes have been written.
        final File pic = new File(AppDriver.app().getFilesDir(), "start.png");
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pic.length() > 0;
            }
        });

        // The splash is built after the wait so the picture is already on disk when it sets up its
        // views.
        AppStart splash = Robolectric.buildActivity(AppStart.class).setup().get();
        ImageView view = (ImageView) splash.findViewById(R.id.welcome_main_pic);
        assertEquals(48, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void theAutomaticCheckOffersTheReleaseAndHandsTheApkToTheInstaller() throws Exception {
        MainActivity main = startApp();
        // Waits until the confirm popup shows the 9.9.0 release message; btn_1 accepts the update
        // and btn_2 declines future upgrades.
        PopupWindow popup = waitForPopup("新版本9.9.0");
        assertEquals("不再升级", text(popup.getContentView(), R.id.btn_2));
        popup.getContentView().findViewById(R.id.btn_1).performClick();

        // The polled intent must carry ACTION_VIEW; other started intents are consumed on the way.
        Intent install = waitForActivity(main, Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).getName().endsWith(".apk"));
        assertTrue(new File(install.getData().getPath()).length() > 0);
        // Accepting leaves the auto_update preference at its default true, unlike declining in the
        // next test.
        assertTrue(PrefsHelper.getBoolean(AppDriver.app(), "auto_update", true));
    }

    @Test
    public void notUpgradingTurnsTheAutomaticCheckOff() throws Exception {
        startApp();
        waitForPopup("新版本9.9.0").getContentView().findViewById(R.id.btn_2).performClick();

        assertFalse(PrefsHelper.getBoolean(AppDriver.app(), "auto_update", true));
        // A second main screen would run the automatic check again; settle gives its threads time,
        // so the assertion shows no popup came back.
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertFalse(popup().isShowing());
    }

    @Test
    public void theManualCheckInSettingsDownloadsTheApkAndOpensIt() throws Exception {
        SettingActivity setting = openSettings(startApp(), "zhao", "pw-zhao");
        setting.findViewById(R.id.setting_check_update).performClick();
        PopupWindow popup = waitForPopup("新版本9.9.0");
        assertEquals("果断升级", text(popup.getContentView(), R.id.btn_1));
        popup.getContentView().findViewById(R.id.btn_1).performClick();

        Intent open = waitForActivity(setting, Intent.ACTION_VIEW);
        assertTrue(new File(open.getData().getPath()).length() > 0);
    }

    @Test
    public void withoutAReleaseTheManualCheckSaysSoAndTheAutomaticOneStaysSilent() throws Exception {
        // The server is static and shared by all tests, so the finally block must restore the
        // release even when an assertion fails.
        server.setRelease(false);
        try {
            SettingActivity setting = openSettings(startApp(), "qian", "pw-qian");
            setting.findViewById(R.id.setting_check_update).performClick();
            AppDriver.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return "未发现新版本.".equals(ShadowToast.getTextOfLatestToast());
                }
            });
            // After the toast, settle and assertNull show that neither the startup check nor the
            // manual one opened a popup.
            settle();
            assertNull(popup());
        } finally {
            server.setRelease(true);
        }
    }

    @Test
    public void feedbackAsksForAContactThenReachesTheServer() throws Exception {
        SettingActivity setting = openSettings(startApp(), "sun", "pw-sun");
        setting.findViewById(R.id.setting_feedback).performClick();
        final FeedBackActivity feedback = AppDriver.open(shadowOf(setting).getNextStartedActivity());
        ((EditText) feedback.findViewById(R.id.edit_suggestion)).setText("希望增加夜间模式");
        // Only the suggestion is filled in, so this first submit must stop at the toast asking for
        // contact details.
        feedback.findViewById(R.id.feedback_btn).performClick();
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "请填写您的联系方式,以便我们联系您.".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        ((EditText) feedback.findViewById(R.id.edit_contact)).setText("qq 10001");
        feedback.findViewById(R.id.feedback_btn).performClick();
        // The second submit has both fields; the screen finishing is the signal that the request
        // completed.
        AppDriver.waitFor(finished(feedback));
        List<JSONObject> sent = server.feedback("sun");
        // Exactly one record proves the first, contact-less submit never reached the server.
        assertEquals(1, sent.size());
        assertEquals("希望增加夜间模式", sent.get(0).getString("suggestion"));
        assertEquals("qq 10001", sent.get(0).getString("contact"));
    }

    @Test
    public void aboutUsShowsTheAppsNameAndVersion() throws Exception {
        SettingActivity setting = openSettings(startApp(), "zhou", "pw-zhou");
        setting.findViewById(R.id.setting_about).performClick();
        AboutUsActivity about = AppDriver.open(shadowOf(setting).getNextStartedActivity());

        assertTrue(AppDriver.texts(about).containsAll(Arrays.asList("关于我们", "中西医执业医师考试", "版本 1.0")));
    }

    @Test
    public void clearingTheCacheDeletesTheLocalQuestions() throws Exception {
        SettingActivity setting = openSettings(startApp(), "wu", "pw-wu");
        addQuestions();
        // Set to true first so the later false assertion shows clearing actually reset it.
        PrefsHelper.putBoolean(AppDriver.app(), "download_all_questions", true);
        setting.findViewById(R.id.setting_clear_cache).performClick();
        PopupWindow popup = waitForPopup("清空缓存");
        popup.getContentView().findViewById(R.id.btn_1).performClick();

        // Both questions that addQuestions put in category 9001 must be gone.
        assertEquals(0, QuestionDao.countByCatId(9001));
        assertFalse(PrefsHelper.getBoolean(AppDriver.app(), "download_all_questions", true));
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eightQuickTapsOnTheHomeTitleOpenAdvancedSettings() throws Exception {
        MainActivity main = startApp();
        View title = main.findViewById(R.id.title);
        // Seven taps must not open anything yet; the eighth does.
        for (int i = 0; i < 7; i++) {
            title.performClick();
        }
        assertNull(shadowOf(main).getNextStartedActivity());
        title.performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AdvanceSettingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void advancedSettingsRefreshChaptersAndQuestionTypes() throws Exception {
        AdvanceSettingActivity advance = openAdvanceSettings();
        advance.findViewById(R.id.refresh_category).performClick();
        // The refresh empties the root categories at once and reloads them in the background,
        // hence the immediate 0 and then the poll.
        assertEquals(0, CategoryDao.getRootCategories().size());
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return CategoryDao.getRootCategories().size() > 0;
            }
        });

        // Purging first makes a count above 0 prove the refresh refilled the question types.
        QtypeDao.purgeAll();
        row(advance, "刷新题型").performClick();
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "刷新成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(QtypeDao.countAll() > 0);
    }

    @Test
    public void advancedSettingsDeleteTheLocalQuestionBankOnlyWhenConfirmed() throws Exception {
        AdvanceSettingActivity advance = openAdvanceSettings();
        addQuestions();
        row(advance, "删除本地题库").performClick();
        // The left button cancels, so both questions remain; the right button in the next step
        // confirms the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn_button_left).performClick();
        assertEquals(2, QuestionDao.countByCatId(9001));

        row(advance, "删除本地题库").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn_button_right).performClick();
        assertEquals(0, QuestionDao.countByCatId(9001));
    }

    @Test
    public void theAnswerSoundToggles() throws Exception {
        AdvanceSettingActivity advance = openAdvanceSettings();
        TextView value = (TextView) advance.findViewById(R.id.question_error_voice_value);
        // The sound starts off; one tap turns it on and stores examation_voice as true.
        assertEquals("已关闭", value.getText().toString());
        row(advance, "答题音效").performClick();

        assertEquals("已开启", value.getText().toString());
        assertTrue(PrefsHelper.getBoolean(AppDriver.app(), "examation_voice", false));
    }

    @Test
    public void thePromoterIdIsEnteredOnceAndKept() throws Exception {
        AdvanceSettingActivity advance = openAdvanceSettings();
        advance.findViewById(R.id.promotioner).performClick();
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.dialog_input_value)).setText("8866");
        input.findViewById(R.id.dialog_input_btn_button_right).performClick();

        assertEquals("8866", PrefsHelper.getString(AppDriver.app(), "promotion_channel", ""));
        assertEquals("8866", text(advance, R.id.promotion_code));
        // Once a code is stored, tapping again only shows a toast instead of a new input dialog.
        advance.findViewById(R.id.promotioner).performClick();
        assertEquals("已生效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void advancedSettingsDownloadAndUnpackTheResourcePack() throws Exception {
        AdvanceSettingActivity advance = openAdvanceSettings();
        final File image = new File(AppDriver.app().getFilesDir(), AppDriver.app().getResourceDirName() + "/img/ecg.png");
        // The startup download must finish first; otherwise it could recreate the deleted image
        // and let the test pass without the button.
        AppDriver.waitFor(flag("resource_downloaded"));
        image.delete();
        advance.findViewById(R.id.download_resource).performClick();
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return image.length() > 0;
            }
        });
    }

    /** Signed in, tab 3 (the user center), grid item 6 "系统设置". */
    private static SettingActivity openSettings(MainActivity main, String name, String password) throws Exception {
        // Registers the user on the test server, then signs the app in as that user.
        signIn(server.addUser(name, password));
        ((ViewGroup) main.findViewById(R.id.main_frame_footer_buttons)).getChildAt(2).performClick();
        GridView grid = (GridView) main.findViewById(R.id.gview);
        // Position 6 with id 6 is the seventh grid item.
        grid.performItemClick(null, 6, 6);
        return AppDriver.open(shadowOf(main).getNextStartedActivity());
    }

    private static AdvanceSettingActivity openAdvanceSettings() throws Exception {
        MainActivity main = startApp();
        View title = main.findViewById(R.id.title);
        // Eight taps on the title, the count the hidden entry needs.
        for (int i = 0; i < 8; i++) {
            title.performClick();
        }
        return AppDriver.open(shadowOf(main).getNextStartedActivity());
    }

    private static void addQuestions() {
        // Gives ids 90001 and 90002, category 9001 and answers "A|B"; the tests assert on the
        // category count.
        List<Question> list = Arrays.asList(new Question(), new Question());
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setId(90001 + i);
            list.get(i).setCatId(9001);
            list.get(i).setAnswers("A|B");
        }
        QuestionDao.insertAll(list);
        // Guards the deletion tests: a count of 0 afterwards then means something was deleted.
        assertEquals(2, QuestionDao.countByCatId(9001));
    }

    /** The row of a screen that shows the label (rows wired in the layout have no id). */
    private static View row(Activity activity, String label) {
        // The texts list only confirms the label is on screen before the view tree is searched.
        for (String t : AppDriver.texts(activity)) {
            if (t.equals(label)) {
                // The row returned is the parent group of the matching TextView, which is what the
                // clickable row is.
                return find(activity.getWindow().getDecorView(), label);
            }
        }
        throw new AssertionError("no row " + label);
    }

    /**
     * Depth-first search that returns the parent group of the first TextView whose text equals the
     * label, or null when no such view exists.
     */
    private static View find(View view, String label) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof TextView && label.equals(((TextView) child).getText().toString())) {
                    return group;
                }
                View found = find(child, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the app's threads finish what they started (for checks that something did not happen). */
    private static void settle() throws Exception {
        // A fixed 500 ms pause expressed as a waitFor condition.
        final long end = System.currentTimeMillis() + 500;
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    private static PopupWindow waitForPopup(final String message) throws Exception {
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                PopupWindow p = popup();
                // The message only has to contain the text, so surrounding wording in the popup
                // does not matter.
                return p != null && p.isShowing() && text(p.getContentView(), R.id.confirm_message).contains(message);
            }
        });
        // popup() is read again after the wait, and the condition has just seen it showing.
        return popup();
    }

    private static Intent waitForActivity(final Activity activity, final String action) throws Exception {
        // A one-element array lets the anonymous Callable keep the match; intents that do not
        // match are consumed and lost.
        final Intent[] found = new Intent[1];
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null && action.equals(next.getAction())) {
                    found[0] = next;
                }
                return found[0] != null;
            }
        });
        // Fails here when the wait ended without a matching intent.
        assertNotNull(found[0]);
        return found[0];
    }
}
