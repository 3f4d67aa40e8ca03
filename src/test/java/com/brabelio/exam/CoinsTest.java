/*
 * Robolectric tests of the coin features, each driven as a user would through the user-centre grid
 * and checked both on screen and in what the replacement server recorded: orders, coin balances
 * and share records. Each test runs in a new app process with a new signed-in user, and the tests
 * expect that user to start with 20 coins. Server calls run on the app's own threads, so each
 * check polls through AppDriver.waitFor. PNG snapshots go to /tmp and rely on the class's native
 * graphics mode.
 */
package com.brabelio.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brabelio.exam.activity.BuyCoinsActivity;
import com.brabelio.exam.activity.CheckInActivity;
import com.brabelio.exam.activity.CoinHistoryListActivity;
import com.brabelio.exam.activity.FrequentlyQuestionsListActivity;
import com.brabelio.exam.activity.GoldenKeyActivity;
import com.brabelio.exam.activity.LuckyPanActivity;
import com.brabelio.exam.activity.MainActivity;
import com.brabelio.exam.activity.QuestionActivity;
import com.brabelio.exam.activity.WexinGuardActivity;
import com.brabelio.exam.view.LuckyPanView;
import com.brabelio.lib.dao.ConfigDao;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import paystub.PayService;

/** Coins (jobs 30, 37-43, 50-53): buying, coupons, coin history, check-in, lucky wheel, golden key, sharing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoinsTest extends AppTest {

    /** Each test is a new app process, in which no payment has been made. */
    @Before
    public void unpaid() {
        // The paid flag is set through a static method, so a test that sets it true would
        // otherwise leave it true for the next test.
        PayService.setPaidForTest(false);
    }

    /** A new user signed in, the app started, tab 3 ("个人中心") and its grid item tapped: the screen it opens. */
    private static <T extends Activity> T userCentreItem(String name, int item) throws Exception {
        // Signing in before startApp means the main screen is built with this user already saved.
        signIn(name);
        MainActivity main = userTab(startApp());
        GridView grid = (GridView) main.findViewById(R.id.gview);
        // The tests use grid position 0 for coin history, 1 for buying and 4 for check-in; the row
        // view is taken from the laid-out grid rather than from the adapter.
        grid.performItemClick(grid.getChildAt(item), item, 0);
        return AppDriver.open(AppDriver.waitForNextActivity(main));
    }

    /**
     * Polls the server's order list for the user; the order is created on a background thread, so
     * tests wait for the count rather than reading it once.
     */
    private static Callable<Boolean> ordersOf(final String name, final int n) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return server.orders(name).size() == n;
            }
        };
    }

    @Test
    public void coinHistoryListsTheUsersCoinChangesAndLeadsToBuying() throws Exception {
        CoinHistoryListActivity history = userCentreItem("li", 0);
        AppDriver.waitFor(() -> shows(history, "注册赠送"));
        // The balance must appear as a whole text "20", not only inside a longer one.
        assertTrue(AppDriver.texts(history).contains("20"));
        AppDriver.snapshot(history, "/tmp/coins-history.png");

        history.findViewById(R.id.head_btn_right_buycoins).performClick();
        assertEquals(BuyCoinsActivity.class.getName(), AppDriver.waitForNextActivity(history).getComponent().getClassName());
    }

    /** More changes than a page: coming back to the screen reloads page one with the newest on top. */
    @Test
    public void coinHistoryReloadPutsTheNewestChangeOnTop() throws Exception {
        signIn("zhou");
        // Twenty changes of 1 to 20 coins, more than one page, so the newest change, 20, is on
        // page one only if the list is sorted newest first.
        for (int i = 1; i <= 20; i++) {
            server.addCoins("zhou", i);
        }
        MainActivity main = userTab(startApp());
        GridView grid = (GridView) main.findViewById(R.id.gview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Built through a controller instead of AppDriver.open so the test can pause and resume
        // the same screen.
        ActivityController<CoinHistoryListActivity> history =
                Robolectric.buildActivity(CoinHistoryListActivity.class, AppDriver.waitForNextActivity(main)).setup();
        final ListView list = (ListView) history.get().findViewById(R.id.android_list);
        // The test reads the newest change at position 1 and the one before it at position 2.
        AppDriver.waitFor(() -> "20".equals(text(row(list, 1), R.id.coin_num)));

        server.addCoins("zhou", 99);
        // Resuming reloads page one: after adding 99, row 1 reads 99 and the earlier newest, 20,
        // moves down to row 2.
        history.pause().resume();
        AppDriver.waitFor(() -> "99".equals(text(row(list, 1), R.id.coin_num)));
        assertEquals("20", text(row(list, 2), R.id.coin_num));
    }

    @Test
    public void buyingCoinsCreatesAnUnpaidOrderAndLeavesTheCoins() throws Exception {
        BuyCoinsActivity buy = userCentreItem("wang", 1);
        assertTrue(AppDriver.texts(buy).contains("￥299"));
        AppDriver.snapshot(buy, "/tmp/coins-buy.png");
        // The 49 price button buys the product the server records as "500金币".
        buy.findViewById(R.id.price_49).performClick();
        buy.findViewById(R.id.btn_alipay).performClick();

        // A failed payment shows a dialog on the main looper; waiting on the dialog also gives the
        // order request time to reach the server.
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("支付失败啦,您可以继续支付,也可以免费获取金币?",
                ((TextView) offer.findViewById(R.id.dialog_confirm_info)).getText().toString());
        List<JSONObject> orders = server.orders("wang");
        assertEquals(1, orders.size());
        assertEquals("500金币", orders.get(0).getString("product_name"));
        assertEquals("alipay", orders.get(0).getString("pay_type"));
        assertEquals("unpaid", orders.get(0).getString("status"));
        // An unpaid order leaves the balance at 20, both on the server and on the screen.
        assertEquals(20, server.coins("wang"));
        assertTrue(AppDriver.texts(buy).contains("20金币"));

        // The left button declines paying again and answers with a tip toast.
        offer.findViewById(R.id.dialog_confirm_btn_button_left).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("小贴士"));
    }

    @Test
    public void aPaymentReportedDoneReloadsTheUserFromTheServerAndClosesTheScreen() throws Exception {
        final BuyCoinsActivity buy = userCentreItem("he", 1);
        // Set after the screen opens, so only this payment is reported as done.
        PayService.setPaidForTest(true);
        buy.findViewById(R.id.price_99).performClick();
        buy.findViewById(R.id.btn_weixinpay).performClick();
        AppDriver.waitFor(finished(buy));
        assertEquals("1100金币", server.orders("he").get(0).getString("product_name"));
        // The reloaded user still holds the server's 20 coins, because the server never credited
        // the order; the app shows the server's figure, not a locally added one.
        assertEquals(20, AppDriver.app().getUserInfo().getCoin());
    }

    @Test
    public void aCouponIsCheckedAndGoesWithTheOrderToThePaymentApp() throws Exception {
        BuyCoinsActivity buy = userCentreItem("zhao", 1);
        buy.findViewById(R.id.coupon_code).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.dialog_input_value)).setText("NOSUCH");
        input.findViewById(R.id.dialog_input_btn_button_right).performClick();
        // An unknown code is rejected by the server and the price is left unchanged.
        AppDriver.waitFor(toast("优惠码无效"));

        buy.findViewById(R.id.coupon_code).performClick();
        input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.dialog_input_value)).setText("KAOSHI10");
        input.findViewById(R.id.dialog_input_btn_button_right).performClick();
        AppDriver.waitFor(() -> shows(buy, "优惠10元"));
        AppDriver.snapshot(buy, "/tmp/coins-coupon.png");

        // the golden key is the product chosen when the screen opens
        buy.findViewById(R.id.btn_weixinpay).performClick();
        AppDriver.waitFor(ordersOf("zhao", 1));
        JSONObject order = server.orders("zhao").get(0);
        assertEquals("金钥匙", order.getString("product_name"));
        assertEquals("KAOSHI10", order.getString("coupon_code"));
        // Worked price: the golden key costs 299 and the coupon takes off 10, so the order carries
        // 289.0.
        assertEquals("289.0", order.getString("price"));
        assertEquals("unpaid", order.getString("status"));

        // the payment app is not installed: it is downloaded from the configured address and offered for install
        Intent install = AppDriver.waitForNextActivity(buy);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("framework.apk"));
        // the payment app reports its result by broadcast
        buy.sendBroadcast(new Intent("com.brabelio.framework").putExtra("payStatus", "failure"));
        AppDriver.waitFor(toast("支付失败!"));
        assertEquals(20, server.coins("zhao"));

        // ConfigDao's static cache is cleared by newProcess before each test, so this changed
        // address does not leak into later tests.
        ConfigDao.setConfigValue("framework_url", "http://files.example/none.apk");   // a file the server lacks
        buy.findViewById(R.id.btn_weixinpay).performClick();
        // The download now fails and the app reports that secure payment could not be set up.
        AppDriver.waitFor(toast("安全支付功能初始化失败."));
    }

    @Test
    public void theRechargeFaqShowsTheServersAnswers() throws Exception {
        BuyCoinsActivity buy = userCentreItem("qian", 1);
        buy.findViewById(R.id.frequently_questions).performClick();
        FrequentlyQuestionsListActivity faq = AppDriver.open(AppDriver.waitForNextActivity(buy));
        AppDriver.waitFor(() -> shows(faq, "金币"));
        AppDriver.snapshot(faq, "/tmp/coins-faq.png");
    }

    @Test
    public void everyGoldenKeyCallIsRefused() throws Exception {
        signIn("feng");
        GoldenKeyActivity key = Robolectric.buildActivity(GoldenKeyActivity.class).setup().get();
        // A user without a golden key is told so as soon as the screen loads.
        AppDriver.waitFor(toast("您还没有金钥匙"));
        AppDriver.snapshot(key, "/tmp/coins-goldenkey.png");

        key.findViewById(R.id.unbind_goldenkey).performClick();
        // btn_1 in the popup confirms the unbind.
        popup().getContentView().findViewById(R.id.btn_1).performClick();
        AppDriver.waitFor(toast("金钥匙解绑失败,请联系客服"));

        // shown by the app when the status says the key is not bound to this device
        java.lang.reflect.Method bind = GoldenKeyActivity.class.getDeclaredMethod("showBindDialog");
        bind.setAccessible(true);
        bind.invoke(key);
        popup().getContentView().findViewById(R.id.btn_1).performClick();
        AppDriver.waitFor(toast("金钥匙绑定失败,请联系客服"));
        // After both refusals the user's VIP level is still 0.
        assertEquals(0, AppDriver.app().getUserInfo().getVip_level());
    }

    @Test
    public void checkInAddsCoinsOnceADay() throws Exception {
        CheckInActivity checkIn = userCentreItem("sun", 4);
        AppDriver.waitFor(() -> shows(checkIn, "连续签到0天"));
        // The sign-in control is the second child of the date picker's first child.
        View signIn = ((ViewGroup) ((ViewGroup) checkIn.findViewById(R.id.my_datepicker)).getChildAt(0)).getChildAt(1);
        signIn.performClick();

        AppDriver.waitFor(toast("签到成功,获得5金币"));
        // Worked balance: 20 starting coins plus 5 for checking in gives 25.
        assertEquals(25, server.coins("sun"));
        assertTrue(AppDriver.texts(checkIn).containsAll(java.util.Arrays.asList("连续签到1天", "今日已签到")));
        AppDriver.snapshot(checkIn, "/tmp/coins-checkin.png");

        // a second tap sends nothing; a second request is refused by the server
        ShadowToast.reset();
        signIn.performClick();
        // The tap sends nothing, so signIn(true) forces a second request that the server must
        // refuse; the balance stays 25.
        checkIn.signIn(true);
        AppDriver.waitFor(toast("今天已经签到过了,明天再来吧"));
        assertEquals(25, server.coins("sun"));
    }

    @Test
    public void theCheckInPageSharesTheAppForCoinsAndLeadsToTheWechatGuide() throws Exception {
        CheckInActivity checkIn = userCentreItem("zhou", 4);
        // Runs what setup posted, so the share and wechat rows exist before clickText searches for
        // them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        clickText(checkIn, "分享软件 赚取金币");
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.records("zhou", "share").size() == 1;
            }
        });
        // One recorded share adds 2 coins: 20 becomes 22.
        assertEquals(22, server.coins("zhou"));

        clickText(checkIn, "关注微信 领取金币");
        assertEquals(WexinGuardActivity.class.getName(), AppDriver.waitForNextActivity(checkIn).getComponent().getClassName());
    }

    @Test
    public void theLuckyWheelStopsOnTheServersPrizeOnceADay() throws Exception {
        CheckInActivity checkIn = userCentreItem("wu", 4);
        clickText(checkIn, "幸运转盘 天天抽奖");
        LuckyPanActivity lucky = AppDriver.open(AppDriver.waitForNextActivity(checkIn));
        final LuckyPanView pan = (LuckyPanView) lucky.findViewById(R.id.id_luckypan);
        pan.performClick();
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The test waits until the wheel slows down before reading the balance.
                return pan.isDecelerating();
            }
        });
        int won = server.coins("wu") - 20;
        // The prize may only be 0, 5 or 50 coins, and the wheel is still turning when it is read.
        assertTrue(won == 0 || won == 5 || won == 50);
        assertTrue(pan.isSpinning());

        // A second wheel screen in the same day is refused and the balance keeps the first prize.
        LuckyPanActivity again = Robolectric.buildActivity(LuckyPanActivity.class).setup().get();
        again.findViewById(R.id.id_luckypan).performClick();
        AppDriver.waitFor(toast("今天已经抽过奖了,明天再来吧"));
        assertEquals(20 + won, server.coins("wu"));
    }

    @Test
    public void sharingAQuestionReportsTheShareForCoins() throws Exception {
        signIn("chen");
        // The first row of the home list and then of the chapter list opens a free chapter's
        // practice.
        QuestionActivity qa = chapter(startApp(), 0, 0);

        qa.findViewById(R.id.practice_top_more).performClick();
        popup().getContentView().findViewById(R.id.share_btn).performClick();
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.records("chen", "share").size() == 1;
            }
        });
        // A shared question earns the same 2 coins as sharing from check-in.
        assertEquals(22, server.coins("chen"));
    }

    private static void clickText(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search for a TextView whose text matches exactly; if its click returns false,
     * the search goes on to later views, and the result tells whether any matching view handled
     * the click.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
