/*
 * Robolectric scenarios for notices, articles, the publisher's app list, the recharge FAQ and the
 * video course, each run from a fresh app start against the `server` stub inherited from AppTest.
 * The helpers startMain, channel and userCentre drive the UI to a screen and return the activity
 * that the next started intent opens. The tests then assert on shown text, posted notifications,
 * DAO contents and outgoing intents. noRelease sets the server's release flag once, before any
 * test in the class runs. pollsAnswered counts a log line so a finished notice poll can be awaited
 * even when it posts no notification.
 */
package com.brabelio.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.exam.activity.MainActivity;
import com.brabelio.exam.activity.NewsDetailActivity;
import com.brabelio.exam.activity.NoticeListActivity;
import com.brabelio.exam.service.NoticeService;
import com.brabelio.lib.bean.Article;
import com.brabelio.lib.dao.NoticeDao;
import com.brabelio.lib.dao.SoftCategoryDao;
import com.brabelio.lib.dao.SoftDao;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

/** Notices, articles, the publisher's apps, the recharge FAQ and the video course (jobs 12, 13, 39, 54, 64-66). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentTest extends AppTest {

    /**
     * Runs once for the whole class, before any test, so every scenario here sees the server with
     * release set to false.
     */
    @BeforeClass
    public static void noRelease() {
        server.setRelease(false);
    }

    /** The start as a user runs it (bootstrap data from the server), then the main screen (the guide not opened). */
    private static MainActivity startMain() throws Exception {
        // The bootstrap data must be in place before MainActivity is built; setup() then takes the
        // activity through create, start and resume.
        appStart();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Tab 2 ("过关宝箱") of a started app, with the channel in the given row tapped: its article list. */
    private static Activity channel(int position) throws Exception {
        // Row 0 of the channel list opens nothing, as the null check below shows, so callers pass
        // a row other than 0.
        MainActivity main = startMain();
        ((ViewGroup) main.findViewById(R.id.main_frame_footer_buttons)).getChildAt(1).performClick();
        // The tab's list is added after the footer click, so findViewById is retried until the
        // list view exists.
        AppDriver.waitFor(() -> main.findViewById(R.id.listView) != null);
        assertTrue(shows(main, "考试指南", "报考须知", "考试大纲", "备考资料", "复习方法"));
        ListView channels = (ListView) main.findViewById(R.id.listView);
        channels.performItemClick(row(channels, 0), 0, 0);
        // getNextStartedActivity also removes the intent it returns, so the call after the second
        // tap sees only the channel's own activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        channels.performItemClick(row(channels, position), position, 0);
        return AppDriver.open(shadowOf(main).getNextStartedActivity());
    }

    /** The user centre (tab 3 of a started app, signed in) with its grid item tapped: the screen it opens. */
    private static Activity userCentre(int item) throws Exception {
        // Callers sign in first; this helper only opens tab 3.
        MainActivity main = startMain();
        ((ViewGroup) main.findViewById(R.id.main_frame_footer_buttons)).getChildAt(2).performClick();
        // The user-centre tab fetches the publisher's apps and their categories; waiting until
        // three of each are stored means the apps screen (grid item 5) has rows when it opens.
        AppDriver.waitFor(() -> SoftDao.count() == 3 && SoftCategoryDao.count() == 3);
        GridView grid = (GridView) main.findViewById(R.id.gview);
        grid.performItemClick(row(grid, item), item, item);
        return AppDriver.open(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Gives the notification manager of the app under test, whose shadow lists the notifications
     * that were posted and cancelled.
     */
    private static NotificationManager notifications() {
        return (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void theMainScreenBindsTheNoticeServiceWhosePollRaisesANotification() throws Exception {
        // A signed-in user is needed for the main screen to start the notice service.
        signIn("zhao");
        startMain();
        // Robolectric records started services but does not run them, so the recorded intent is
        // taken and the service is created from it by hand.
        Intent bound = shadowOf(AppDriver.app()).getNextStartedService();
        assertEquals(NoticeService.class.getName(), bound.getComponent().getClassName());

        Robolectric.buildService(NoticeService.class, bound).create();
        AppDriver.waitFor(() -> shadowOf(notifications()).size() > 0);

        Notification n = shadowOf(notifications()).getAllNotifications().get(0);
        // The notification's contentView is a RemoteViews; applying it inflates real views whose
        // texts can be read.
        View shown = n.contentView.apply(AppDriver.app(), null);
        assertEquals("报名通知", text(shown, R.id.notice_title));
        // The "[2条]" prefix matches the two unread notices stored by the poll, as the DAO count
        // below confirms.
        assertEquals("[2条]网上报名即将开始", text(shown, R.id.notice_sub_title));
        assertEquals(NoticeListActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(2, NoticeDao.listUnread().size());
    }

    @Test
    public void aSecondPollRaisesNoNotificationForANoticeAlreadySent() throws Exception {
        // The first poll's notification shows that the notices were delivered, and destroying that
        // service must cancel it before the second poll starts.
        signIn("qian");
        ServiceController<NoticeService> first = Robolectric.buildService(NoticeService.class).create();
        AppDriver.waitFor(() -> shadowOf(notifications()).size() > 0);
        // Counted before the second service starts, so the wait below ends only when the second
        // poll has stored its answer.
        int polls = pollsAnswered();
        first.destroy();
        assertEquals(0, shadowOf(notifications()).size());

        Robolectric.buildService(NoticeService.class).create();
        AppDriver.waitFor(() -> pollsAnswered() > polls);
        // The second poll returns the same two notices; no notification appears and the unread
        // count stays at 2, so the notices are neither re-announced nor stored twice.
        assertEquals(0, shadowOf(notifications()).size());
        assertEquals(2, NoticeDao.listUnread().size());
    }

    @Test
    public void theBellListsTheNoticesOpensOneAndFollowsALink() throws Exception {
        signIn("sun");
        // The poll fills NoticeDao before the main screen opens, so the bell's list has both
        // notices to show.
        Robolectric.buildService(NoticeService.class).create();
        AppDriver.waitFor(() -> NoticeDao.listAll().size() == 2);
        MainActivity main = startMain();
        main.findViewById(R.id.head_btn_right).performClick();
        NoticeListActivity list = AppDriver.open(shadowOf(main).getNextStartedActivity());
        assertTrue(shows(list, "报名通知", "题库已更新", "网上报名即将开始"));

        ListView listView = (ListView) list.findViewById(R.id.android_list);
        // Row 1 holds notice 1 and row 0 holds notice 2, as the read flag and the link URL checked
        // below show.
        View first = row(listView, 1);
        listView.performItemClick(first, 1, 1);
        Activity detail = AppDriver.open(shadowOf(list).getNextStartedActivity());
        assertTrue(shows(detail, "消息详情", "题库已更新", "题库小助手", "藏象学说章节新增130道练习题，欢迎练习。"));
        // Opening the detail screen marks the notice as read in the database.
        assertEquals(1, NoticeDao.findById(1).getNotice_have_read());

        View link = row(listView, 0);
        listView.performItemClick(link, 0, 0);
        // A notice with a link opens it in a browser through ACTION_VIEW instead of the detail
        // screen, and following the link also counts as reading it.
        Intent browser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.quizbank.example/notice/2.html", browser.getDataString());
        assertEquals(0, NoticeDao.countUnread());
        // onResume is called directly so the list rebinds its rows from the database and hides the
        // unread marker.
        list.onResume();
        assertEquals(View.GONE, row(listView, 0).findViewById(R.id.NoticeReadFlag).getVisibility());
    }

    @Test
    public void theSecondTabListsChannelsAndAChannelItsArticles() throws Exception {
        Activity news = channel(1);
        // The footer reads "已加载全部" once the last page is loaded. Waiting for it guarantees that
        // the channel's whole list is on screen before the article from another channel is shown
        // to be absent.
        AppDriver.waitFor(() -> shows(news, "已加载全部"));
        assertTrue(shows(news, "报考须知", "执业医师资格考试报名流程", "报考条件说明", "考试中心 2024-01-15 10:00:00"));
        assertFalse(shows(news, "医学综合笔试大纲要点"));
    }

    @Test
    public void anArticleListLoadsItsNextPageFromTheFooter() throws Exception {
        // Channel 4 holds 11 articles, more than fit on one page, so its list starts with a page
        // of 10.
        Activity news = channel(4);
        ListView articles = (ListView) news.findViewById(com.brabelio.library.R.id.listview);
        TextView more = (TextView) news.findViewById(com.brabelio.library.R.id.listview_foot_more);
        AppDriver.waitFor(() -> "点击加载更多".equals(more.getText().toString()));
        // The adapter count includes the footer row, hence the subtraction: 11 rows on the first
        // page give 10 articles.
        assertEquals(10, articles.getAdapter().getCount() - 1);

        // Row 10 is the footer itself; tapping it loads the next page, which adds one article to
        // give 11.
        articles.performItemClick(row(articles, 10), 10, 0);
        AppDriver.waitFor(() -> "已加载全部".equals(more.getText().toString()));
        assertEquals(11, articles.getAdapter().getCount() - 1);
        assertEquals("考前心态调整", ((Article) articles.getAdapter().getItem(10)).getTitle());
    }

    @Test
    public void anArticleOpensWithItsBodyAndPicture() throws Exception {
        Activity news = channel(1);
        AppDriver.waitFor(() -> shows(news, "已加载全部"));
        ListView articles = (ListView) news.findViewById(com.brabelio.library.R.id.listview);
        articles.performItemClick(row(articles, 0), 0, 1);

        NewsDetailActivity detail = AppDriver.open(shadowOf(news).getNextStartedActivity());
        // The picture count "共1图" appears only after the detail has loaded, so waiting on it also
        // ensures the body has been loaded into the WebView.
        AppDriver.waitFor(() -> shows(detail, "共1图"));
        assertTrue(shows(detail, "执业医师资格考试报名流程", "来源:考试中心 2024-01-15 10:00:00"));
        WebView body = (WebView) detail.findViewById(com.brabelio.library.R.id.wb_details);
        // The body is loaded with loadDataWithBaseURL, so the shadow's last call holds the article
        // HTML.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("<p>报名分为网上报名和现场审核两步。</p>"));
    }

    @Test
    public void theUserCentreLoadsThePublishersAppsAndOpensOne() throws Exception {
        signIn("li");
        // Grid item 5 of the user centre opens the list of the publisher's apps, grouped under the
        // category names shown.
        Activity softs = userCentre(5);
        assertTrue(shows(softs, "医学考试", "护士资格题库", "药师资格题库", "学习工具", "医学词典", "免费"));

        ListView list = (ListView) softs.findViewById(R.id.deducion_listView);
        list.performItemClick(row(list, 1), 1, 0);
        // Row 1 opens the app's web page, while row 2 opens a market: link, so each app's own URI
        // is passed through unchanged.
        assertEquals("http://www.quizbank.example/apps/nurse.html", shadowOf(softs).getNextStartedActivity().getDataString());
        list.performItemClick(row(list, 2), 2, 0);
        assertEquals("market://details?id=com.quizbank.pharmacist", shadowOf(softs).getNextStartedActivity().getDataString());
    }

    @Test
    public void theRechargeFaqShowsTheServersQuestions() throws Exception {
        signIn("zhou");
        // Grid item 1 opens the coin purchase screen, whose FAQ button loads the questions from
        // the server.
        Activity buy = userCentre(1);
        buy.findViewById(R.id.frequently_questions).performClick();
        Activity faq = AppDriver.open(shadowOf(buy).getNextStartedActivity());
        AppDriver.waitFor(() -> shows(faq, "金币有什么用？"));
        assertTrue(shows(faq, "充值常见问题列表", "如何免费获得金币？", "每日签到、分享软件、幸运抽奖都可以获得金币。"));
    }

    @Test
    public void theVideoCourseDownloadsTheVideoAppAndOpensIt() throws Exception {
        MainActivity main = startMain();
        // With no video app installed, the tips button opens the screen offering the download.
        main.findViewById(R.id.tips).performClick();
        Activity video = AppDriver.open(shadowOf(main).getNextStartedActivity());
        assertTrue(shows(video, "下载视频客户端"));

        video.findViewById(R.id.btn_download_video).performClick();
        // The download runs in the background; the install intent is started only once the file is
        // saved.
        Intent open = AppDriver.waitForNextActivity(video);
        // The APK is saved under filesDir with the package name as its file name. It is then
        // opened by a file URI with the package-archive MIME type, which hands it to the system
        // installer.
        java.io.File apk = new java.io.File(video.getFilesDir(), "com.quizbank.video");
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(android.net.Uri.fromFile(apk), open.getData());
        assertEquals("application/vnd.android.package-archive", open.getType());
        // The file holds the bytes the server stub serves, which proves that the download wrote
        // the response body in full.
        assertTrue(new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("video app apk"));
    }

    @Test
    public void anInstalledVideoAppIsLaunchedDirectly() throws Exception {
        MainActivity main = startMain();
        ComponentName player = new ComponentName("com.quizbank.video", "com.quizbank.video.Player");
        ShadowPackageManager pm = shadowOf(main.getPackageManager());
        // The package must be installed, have its activity and carry a MAIN/LAUNCHER filter before
        // the package manager can resolve a launch intent for it.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.quizbank.video";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        pm.installPackage(app);
        pm.addActivityIfNotPresent(player);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(player, launcher);
        main.findViewById(R.id.tips).performClick();
        // Once the app is installed, the tips button launches it directly, and the download screen
        // is never shown.
        assertEquals("com.quizbank.video", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
    }

    /**
     * Each finished poll writes this log message once after inserting into the database, so the
     * count grows by one for each poll answered. The count covers all log lines recorded in the
     * current test.
     */
    private static int pollsAnswered() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if ("-->插入数据库结束".equals(item.msg)) {
                n++;
            }
        }
        return n;
    }
}
