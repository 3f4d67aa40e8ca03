package com.brabelio.exam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabelio.exam.activity.AppStart;
import com.brabelio.exam.activity.MainActivity;
import com.brabelio.exam.activity.QuestionActivity;
import com.brabelio.exam.view.QuestionView;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.util.PrefsHelper;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

/**
 * What the test classes share: the replacement server for the class, a new app process for each
 * test, and the ways a user gets around the app.
 */
public abstract class AppTest {

    /**
     * Static, so all tests of a class share one server; they keep apart by signing in users with
     * different names.
     */
    protected static ReplacementServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ReplacementServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Each test is a new app process: clear what the app keeps in static fields. */
    @Before
    public void newProcess() throws Exception {
        // Runs before every test, so no test sees the static state the previous test left.
        AppDriver.newProcess();
    }

    // ---- the way a user gets there ---------------------------------------------------------

    /** The splash as a user runs it (bootstrap data from the server): the intent it leaves with. */
    protected static Intent appStart() throws Exception {
        // The splash fetches its bootstrap data on its own thread, so the next screen is polled
        // for, not read at once.
        AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
        return AppDriver.waitForNextActivity(start);
    }

    /** App start -> guide -> its entry -> the main screen (its controller, to resume it again). */
    protected static ActivityController<MainActivity> startToMain() throws Exception {
        // The guide shows here because SKIP_HELP is not set, unlike in startApp.
        Activity help = AppDriver.open(appStart());
        help.findViewById(R.id.entry).performClick();
        // The entry's click starts the main screen synchronously, so its intent is read without
        // waiting. The controller is returned so a test can pause and resume the screen.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(help).getNextStartedActivity()).setup();
    }

    /** The app's start as a user meets it once the guide was read: splash, bootstrap, main screen. */
    protected static MainActivity startApp() throws Exception {
        // Set before the splash runs. If the guide still opened, the cast to MainActivity would
        // fail.
        PrefsHelper.putBoolean(AppDriver.app(), "SKIP_HELP", true);
        return AppDriver.open(appStart());
    }

    /** The main screen with its third tab ("个人中心") tapped. */
    protected static MainActivity userTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.main_frame_footer_buttons)).getChildAt(2).performClick();
        // Runs what the tab tap posted, so the tab's content is in place on return.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Home list row -> chapter list row -> (download) -> the chapter's practice (0, 0: 阴阳五行, free, questions 101-106). */
    protected static QuestionActivity chapter(MainActivity main, int root, int leaf) throws Exception {
        // The chapter list opens straight from the tap. The practice screen only opens after its
        // download, so that intent is waited for and the screen is laid out for swipes and popups.
        tapRow(main, R.id.home_category_list, root);
        Activity chapters = AppDriver.open(shadowOf(main).getNextStartedActivity());
        tapRow(chapters, R.id.category_list, leaf);
        return layout(AppDriver.open(AppDriver.waitForNextActivity(chapters)));
    }

    /** The user signed in (for screens after log-in). */
    protected static void signIn(JSONObject u) {
        // A round trip through JSON text maps the server's user record onto UserInfo.
        AppDriver.app().saveUser(JSON.parseObject(u.toJSONString(), UserInfo.class), true);
    }

    /** A new user on the server, signed in (the server keeps per user what it has sent). */
    protected static void signIn(String name) {
        // The password is derived from the name, so the same name always gives the same
        // credentials.
        signIn(server.addUser(name, "pw-" + name));
    }

    // ---- views ---------------------------------------------------------------------------------

    /** Row pos of a list or grid as its adapter makes it (with the tag the listeners read). */
    protected static View row(AdapterView<?> list, int pos) {
        // A null convertView makes the adapter build a fresh row rather than reuse one on screen.
        return list.getAdapter().getView(pos, null, list);
    }

    /** Taps row pos of a list as the user does. */
    protected static void tapRow(Activity a, int listId, int pos) {
        ListView list = (ListView) a.findViewById(listId);
        // The item id passed is the position itself.
        list.performItemClick(row(list, pos), pos, pos);
    }

    /** Lays the window out at 720x1280 (what a swipe or a popup needs) and runs what it posted. */
    protected static <T extends Activity> T layout(T a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        // Without a layout pass, whatever the window posts during layout would stay queued.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    protected static ViewPager pager(QuestionActivity qa) {
        return (ViewPager) qa.findViewById(R.id.questions);
    }

    /** The page of the pager that shows the question. */
    protected static QuestionView page(QuestionActivity qa, int questionId) {
        ViewPager p = pager(qa);
        // Only pages the pager has already created as children are searched. A question beyond
        // them fails as not shown.
        for (int i = 0; i < p.getChildCount(); i++) {
            QuestionView v = (QuestionView) p.getChildAt(i);
            if (v.getTheQuestion().getId() == questionId) {
                return v;
            }
        }
        throw new AssertionError("question " + questionId + " not shown");
    }

    protected static PopupWindow popup() {
        // The latest popup of the whole application, whichever activity opened it.
        return shadowOf(AppDriver.app()).getLatestPopupWindow();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text is shown (as a whole or inside a longer text) on the activity's window. */
    protected static boolean shows(Activity a, String... texts) {
        List<String> shown = AppDriver.texts(a);
        for (String text : texts) {
            boolean found = false;
            for (String s : shown) {
                // Substring match: "金币" also matches "20金币".
                found |= s.contains(text);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    // ---- what to wait for ----------------------------------------------------------------------

    /** The latest toast says text (a plain toast, or one with an icon and a text view). */
    protected static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // Null until a toast has been shown.
                Toast t = ShadowToast.getLatestToast();
                if (t == null) {
                    return false;
                }
                // A plain toast is matched on its text. A custom toast is matched only on the
                // direct TextView children of its view, one level deep, and only on the exact
                // text.
                if (text.equals(ShadowToast.getTextOfLatestToast())) {
                    return true;
                }
                View v = t.getView();
                if (v instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                        View c = ((ViewGroup) v).getChildAt(i);
                        if (c instanceof TextView && text.equals(((TextView) c).getText().toString())) {
                            return true;
                        }
                    }
                }
                return false;
            }
        };
    }

    protected static Callable<Boolean> finished(final Activity a) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        };
    }

    protected static Callable<Boolean> flag(final String pref) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // An unset preference reads as false.
                return PrefsHelper.getBoolean(AppDriver.app(), pref, false);
            }
        };
    }
}
