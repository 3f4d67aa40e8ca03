/*
 * Runs the app's start in Robolectric and checks what it leaves behind, in four independent tests.
 * The first two use the inherited appStart() against the inherited test server, then read the
 * local database through the DAOs and the signed-in user through AppDriver.app(). The last two
 * build HelpActivity and MainActivity directly, click through them, and check visible texts and
 * the activities they start. For the stored-user case, USER_ID and USER_PWD must be saved before
 * appStart() runs, so the start has a user to sign in.
 */
package com.brabelio.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brabelio.exam.activity.MainActivity;
import com.brabelio.exam.activity.help.HelpActivity;
import com.brabelio.lib.bean.Config;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.ChannelDao;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dao.QtypeDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start (jobs 1 to 4): splash, bootstrap data from the server, guide, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void firstStartFillsTheDatabaseFromTheServerAndOpensTheGuide() throws Exception {
        // appStart() gives the Intent that the start fires next; on a first start with no stored
        // user, it must target the guide.
        Intent next = appStart();

        assertEquals(HelpActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ChannelDao.countChannels() > 0);
        assertTrue(CategoryDao.getRootCategories().size() > 0);
        assertTrue(QtypeDao.countAll() > 0);
        // The config value is stored as text, so the interval is compared as the string "60000".
        assertEquals("60000", ConfigDao.getConfigValue("notification_inteval"));
    }

    @Test
    public void aStartWithAStoredUserLogsThatUserIn() throws Exception {
        // The server's new record gives the id, which is stored as text together with the same
        // password.
        int id = server.addUser("wang", "pw-wang").getIntValue("id");
        ConfigDao.saveConfig(new Config("USER_ID", String.valueOf(id)));
        ConfigDao.saveConfig(new Config("USER_PWD", "pw-wang"));

        appStart();

        assertEquals("wang", AppDriver.app().getUserInfo().getUsername());
        // Signing in also writes the user's coin count into config as text.
        assertEquals("20", ConfigDao.getConfigValue("USER_COINS"));
    }

    @Test
    public void theGuidesEntryOpensTheMainScreenWithThreeTabs() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.findViewById(R.id.entry).performClick();
        // The click only records a started Intent; AppDriver.open turns that Intent into a running
        // MainActivity.
        MainActivity main = AppDriver.open(shadowOf(help).getNextStartedActivity());

        assertTrue(AppDriver.texts(main).containsAll(java.util.Arrays.asList("训练考试", "过关宝箱", "个人中心")));
        // The home category list is visible only while the first tab is showing.
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_category_list).getVisibility());
    }

    @Test
    public void theMainScreenSwitchesTabsAndLeavesOnASecondBack() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The footer bar comes from the library's R, not the app's R.
        ViewGroup bar = (ViewGroup) main.findViewById(com.brabelio.library.R.id.main_frame_footer_buttons);
        // Child 2 is the third footer button; the text checked below is shown on that tab.
        bar.getChildAt(2).performClick();
        AppDriver.waitFor(() -> true);
        assertTrue(AppDriver.texts(main).contains("忘记密码?"));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // A back press on a tab other than home returns to the home tab rather than leaving the
        // app.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_category_list).getVisibility());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // A single back press on home only shows the toast; it starts no activity.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The next back press starts a CATEGORY_HOME intent, which sends the user to the launcher.
        assertTrue(shadowOf(AppDriver.app()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
