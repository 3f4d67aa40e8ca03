/*
 * Drives the account screens under Robolectric. Each test seeds users or coins through the
 * inherited server field and opens MainActivity on its user tab or a single activity. It then
 * types into fields, clicks buttons, and waits with AppDriver.waitFor for the expected text, toast
 * or finished activity. Assertions check where the state lands: the app's current UserInfo, the
 * ConfigDao values under keys such as USER_ID and USER_PWD, and the user records held by server.
 */
package com.brabelio.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.brabelio.exam.activity.ChangePasswordActivity;
import com.brabelio.exam.activity.LoginActivity;
import com.brabelio.exam.activity.MainActivity;
import com.brabelio.exam.activity.RegistActivity;
import com.brabelio.exam.activity.WexinGuardActivity;
import com.brabelio.lib.bean.Config;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.dao.ConfigDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Accounts (jobs 2, 44-49, 53, 56): log in, register, QQ, password recovery, log out, user centre. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends AppTest {

    /** The main screen with its third tab ("个人中心") tapped, as the user reaches it. */
    private static MainActivity userTab() throws Exception {
        // setup() runs create, start and resume, so the view tree exists before the overload acts
        // on it.
        return userTab(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /**
     * Sets the text directly, without key events. The id must name an EditText in the activity's
     * current view tree.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }


    @Test
    public void theLoginTabLogsInWithNameAndPasswordAndShowsTheUserCentre() throws Exception {
        // The id the server assigns is read back so the welcome line can be matched exactly; id 7
        // would have to show 欢迎您 li(ID:7).
        int id = server.addUser("li", "pw-li").getIntValue("id");
        MainActivity main = userTab();
        type(main, R.id.input_username, "li");
        type(main, R.id.input_password, "pw-li");
        main.findViewById(R.id.btn_login_submit).performClick();

        // Login completes asynchronously, so the test waits for the welcome text instead of
        // asserting right after the click.
        AppDriver.waitFor(() -> shows(main, "欢迎您 li(ID:" + id + ")"));
        assertEquals("pw-li", ConfigDao.getConfigValue("USER_PWD"));
        // A newly added user is expected to show 20 coins in the user centre.
        assertTrue(AppDriver.texts(main).contains("20金币"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStoresNobody() throws Exception {
        server.addUser("zhao", "pw-zhao");
        MainActivity main = userTab();
        type(main, R.id.input_username, "zhao");
        type(main, R.id.input_password, "wrong");
        main.findViewById(R.id.btn_login_submit).performClick();

        // The toast carries the server's error text. After it appears, no user may be stored and
        // the login form must still be on screen.
        AppDriver.waitFor(toast("密码错误"));
        assertNull(AppDriver.app().getUserInfo());
        assertNull(ConfigDao.getConfigValue("USER_ID"));
        assertTrue(main.findViewById(R.id.btn_login_submit).isShown());
    }

    @Test
    public void theLoginTabLogsTheStoredUserInByItself() throws Exception {
        int id = server.addUser("wang", "pw-wang").getIntValue("id");
        // Seeding USER_ID and USER_PWD in ConfigDao before the activity starts is what lets the
        // tab log in without any click.
        ConfigDao.saveConfig(new Config("USER_ID", String.valueOf(id)));
        ConfigDao.saveConfig(new Config("USER_PWD", "pw-wang"));

        MainActivity main = userTab();

        AppDriver.waitFor(() -> shows(main, "欢迎您 wang(ID:" + id + ")"));
    }

    @Test
    public void loginActivityClosesOnceTheUserIsLoggedIn() throws Exception {
        server.addUser("sun", "pw-sun");
        // recreate() destroys and rebuilds the activity as on a configuration change. The size
        // check then requires exactly one fragment after rebuilding, not a second copy.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().recreate().get();  // turned
        assertEquals(1, login.getSupportFragmentManager().getFragments().size());
        type(login, R.id.input_username, "sun");
        type(login, R.id.input_password, "pw-sun");
        login.findViewById(R.id.btn_login_submit).performClick();

        // Success is detected by the activity finishing, not by any text on screen.
        AppDriver.waitFor(finished(login));
        assertEquals("sun", AppDriver.app().getUserInfo().getUsername());
    }

    @Test
    public void registeringCreatesTheUserAndLogsItIn() throws Exception {
        MainActivity main = userTab();
        main.findViewById(R.id.btn_login_regist).performClick();
        // The activity started by the register button is taken from the main activity's started
        // intents and then opened through AppDriver.
        RegistActivity reg = AppDriver.open(AppDriver.waitForNextActivity(main));
        type(reg, R.id.input_username, "zhou");
        type(reg, R.id.input_password, "pw-zhou");
        reg.findViewById(R.id.btn_reg_submit).performClick();

        AppDriver.waitFor(finished(reg));
        // Both sides are checked: the server holds the new password, and the app's user id matches
        // the id the server assigned.
        assertEquals("pw-zhou", server.user("zhou").getString("password"));
        assertEquals(server.user("zhou").getIntValue("id"), AppDriver.app().getUserInfo().getId());
        assertEquals("pw-zhou", ConfigDao.getConfigValue("USER_PWD"));
    }

    @Test
    public void aTakenNameCannotRegister() throws Exception {
        server.addUser("wu", "pw-wu");
        RegistActivity reg = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(reg, R.id.input_username, "wu");
        type(reg, R.id.input_password, "pw-other");
        reg.findViewById(R.id.btn_reg_submit).performClick();

        AppDriver.waitFor(toast("用户名已存在"));
        // A refused registration keeps the form open, logs nobody in, and leaves the existing
        // user's password as it was.
        assertFalse(reg.isFinishing());
        assertNull(AppDriver.app().getUserInfo());
        assertEquals("pw-wu", server.user("wu").getString("password"));
    }

    @Test
    public void qqLoginSignsInThroughTheServer() throws Exception {
        MainActivity main = userTab();
        main.findViewById(R.id.btn_qq_login).performClick();

        // The QQ user's name is known only by its qq_ prefix, so the checks compare the app's user
        // with whatever server record has that name.
        AppDriver.waitFor(() -> shows(main, "欢迎您 qq_"));
        UserInfo user = AppDriver.app().getUserInfo();
        assertEquals(user.getId(), server.user(user.getUsername()).getIntValue("id"));
        assertEquals(String.valueOf(user.getId()), ConfigDao.getConfigValue("USER_ID"));
    }

    @Test
    public void aForgottenPasswordIsReplacedAfterTheNameIsVerified() throws Exception {
        server.addUser("qian", "pw-qian");
        MainActivity main = userTab();
        main.findViewById(R.id.btn_find_password).performClick();
        // The find-password button opens a dialog, which is fetched through ShadowDialog and
        // filled in directly.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input_value)).setText("qian");
        dialog.findViewById(R.id.dialog_input_btn_button_right).performClick();

        Intent next = AppDriver.waitForNextActivity(main);
        // The verified name reaches ChangePasswordActivity in the username extra.
        assertEquals("qian", next.getStringExtra("username"));
        ChangePasswordActivity change = AppDriver.open(next);
        type(change, R.id.input_password1, "new-qian");
        type(change, R.id.input_password2, "new-qian");
        change.findViewById(R.id.btn_change_password).performClick();

        AppDriver.waitFor(finished(change));
        assertEquals("new-qian", server.user("qian").getString("password"));
    }

    @Test
    public void recoveryRefusesAnUnknownNameAndUnequalPasswords() throws Exception {
        server.addUser("feng", "pw-feng");
        MainActivity main = userTab();
        main.findViewById(R.id.btn_find_password).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input_value)).setText("nobody");
        dialog.findViewById(R.id.dialog_input_btn_button_right).performClick();
        AppDriver.waitFor(toast("用户不存在"));
        // An unknown name must not start any activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        // The intent is built by hand, skipping the dialog, so the password mismatch check is
        // tested on its own.
        Intent intent = new Intent(main, ChangePasswordActivity.class).putExtra("username", "feng");
        ChangePasswordActivity change = AppDriver.open(intent);
        type(change, R.id.input_password1, "one");
        type(change, R.id.input_password2, "two");
        change.findViewById(R.id.btn_change_password).performClick();
        // The toast is read without waitFor, so the click must show the mismatch message
        // synchronously, and the stored password must stay unchanged.
        assertEquals("两次输入的密码不一致,请重新输入.", ShadowToast.getTextOfLatestToast());
        assertEquals("pw-feng", server.user("feng").getString("password"));
    }

    @Test
    public void logoutForgetsTheUserAndBringsBackTheLoginForm() throws Exception {
        signIn(server.addUser("chen", "pw-chen"));
        MainActivity main = userTab();
        main.findViewById(R.id.logout).performClick();
        // Idling the main looper runs the work the logout click posted before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertNull(AppDriver.app().getUserInfo());
        assertNull(ConfigDao.getConfigValue("USER_ID"));
        assertTrue(main.findViewById(R.id.btn_login_submit).isShown());
    }

    @Test
    public void theUserCentreShowsTheServersCoinCount() throws Exception {
        signIn(server.addUser("he", "pw-he"));
        // 20 coins for a new user plus 30 added gives the expected 50, which must also be kept
        // under USER_COINS.
        server.addCoins("he", 30);
        MainActivity main = userTab();

        AppDriver.waitFor(() -> shows(main, "50金币"));
        assertEquals("50", ConfigDao.getConfigValue("USER_COINS"));
        server.addCoins("he", 5);
        // Tapping the welcome area must fetch the count again, so 5 more coins change the display
        // to 55.
        main.findViewById(R.id.uc_welcome).performClick();
        AppDriver.waitFor(() -> shows(main, "55金币"));
    }

    @Test
    public void theWechatItemShowsTheUsersCodeAndCopiesIt() throws Exception {
        JSONObject u = server.addUser("lv", "pw-lv");
        signIn(u);
        MainActivity main = userTab();
        GridView grid = (GridView) main.findViewById(R.id.gview);
        // Grid position 3 must be the item that opens WexinGuardActivity.
        grid.performItemClick(grid.getChildAt(3), 3, 0);
        WexinGuardActivity guard = AppDriver.open(AppDriver.waitForNextActivity(main));
        String code = u.getString("weixin_code");
        assertTrue(AppDriver.texts(guard).contains("复制“" + code + "”并打开微信"));

        guard.findViewById(R.id.start_weixin).performClick();
        // With no matching package installed, the button only shows a toast.
        assertEquals("您是不是没有安装微信?", ShadowToast.getTextOfLatestToast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Once a package named com.tencent.mm is registered with the shadow package manager, the
        // second tap must copy the code to the clipboard.
        shadowOf(guard.getPackageManager()).installPackage(wechat);
        guard.findViewById(R.id.start_weixin).performClick();
        ClipboardManager clip = (ClipboardManager) guard.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theServiceItemOpensAQqChatWithTheConfiguredNumber() throws Exception {
        signIn(server.addUser("ma", "pw-ma"));
        ConfigDao.saveConfig(new Config("online_service_qq", "123456"));
        MainActivity main = userTab();
        GridView grid = (GridView) main.findViewById(R.id.gview);
        grid.performItemClick(grid.getChildAt(8), 8, 0);

        Intent chat = shadowOf(main).getNextStartedActivity();
        // Only the end of the data URI is checked, so the configured online_service_qq value must
        // appear as the uin parameter.
        assertTrue(chat.getDataString().endsWith("uin=123456"));
    }
}
