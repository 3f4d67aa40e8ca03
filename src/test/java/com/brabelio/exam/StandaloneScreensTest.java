/*
 * Opens each screen or view directly under Robolectric and drives it through clicks, typed text,
 * touch events and looper time, then checks the texts it shows, the activities it starts and what
 * it stores. Time passes in two ways: later() advances the main looper's clock by a fixed amount,
 * and AppDriver.waitFor polls until a condition holds for work whose timing is not fixed. The
 * channel and home tests call appStart() before building their screens, while the others build
 * theirs without it.
 */
package com.brabelio.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.brabelio.exam.activity.BuyCoinsActivity;
import com.brabelio.exam.activity.QuestionCategoryActivity;
import com.brabelio.exam.activity.UpdateLogActivity;
import com.brabelio.exam.fragment.CategoryFragment;
import com.brabelio.exam.fragment.HomeFragment;
import com.brabelio.exam.view.CommentView;
import com.brabelio.lib.bean.ChannelItem;
import com.brabelio.lib.bean.SearchCondition;
import com.brabelio.lib.bean.SearchConditionList;
import com.brabelio.lib.dao.ChannelDao;
import com.brabelio.lib.dialog.SingleSelecterDialog;
import com.brabelio.lib.ui.activity.category.ChannelActivity;
import com.brabelio.lib.ui.activity.common.SearchActivity;
import com.brabelio.lib.ui.button.progress.CircularProgressButton;
import com.brabelio.lib.wedget.DragGrid;

import java.io.ObjectOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Screens nothing in the app opens, each opened directly (jobs 67-72, SingleSelecterDialog). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StandaloneScreensTest extends AppTest {

    /**
     * Runs every task posted to the main looper that falls due within the given milliseconds of
     * looper time, so delayed UI work finishes before the next assertion.
     */
    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Puts the fragment into a bare activity's content frame and returns that activity, so its
     * views can be found through the host.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // Makes the commit take effect now, so the fragment's views exist when this method
        // returns; the ten milliseconds after it let work the fragment posts run.
        host.getSupportFragmentManager().executePendingTransactions();
        later(10);
        return host;
    }

    /**
     * Throws ClassCastException if any element is not a ChannelItem; names come out in the list's
     * order, which the drag test relies on.
     */
    private static List<String> names(List channels) {
        List<String> out = new ArrayList<String>();
        for (Object c : channels) {
            out.add(((ChannelItem) c).getName());
        }
        return out;
    }

    @Test
    public void theUpdateLogListsTheServersLogAndItsButtonsWork() throws Exception {
        final UpdateLogActivity log = Robolectric.buildActivity(UpdateLogActivity.class).setup().get();
        final ListView list = (ListView) log.findViewById(R.id.android_list);
        // The two rows come from a load that ends at no fixed time, so the test polls for them
        // instead of advancing the clock.
        AppDriver.waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(AppDriver.texts(log).contains("新增笔记云备份。\n\n2024-01-01 00:00:00"));

        CircularProgressButton button = (CircularProgressButton) log.findViewById(R.id.circular_update);
        assertEquals("检查更新", button.getText().toString());
        button.performClick();
        // Two seconds of looper time let the button's progress reach 100 and switch its label to
        // the finished text.
        later(2000);
        assertEquals(100, button.getProgress());
        assertEquals("完成", button.getText().toString());
        // A second click on the finished button puts the label back, with no further looper time
        // needed.
        button.performClick();
        assertEquals("检查更新", button.getText().toString());

        // Only the start request is checked: the next started intent must name BuyCoinsActivity.
        log.findViewById(R.id.head_btn_right_buycoins).performClick();
        assertEquals(BuyCoinsActivity.class.getName(),
                shadowOf(log).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSearchScreenShowsTheStoredHistorySwitchesTabsAndClearsIt() throws Exception {
        // a fresh process (newProcess: no cache set up yet) whose files hold a search history
        SearchCondition condition = new SearchCondition();
        condition.setKeyword("阴阳五行");
        SearchConditionList stored = new SearchConditionList();
        stored.getList().add(condition);
        // The history is written to the app's files before the activity is built, so the screen
        // finds it when it first loads.
        ObjectOutputStream out = new ObjectOutputStream(AppDriver.app().openFileOutput(
                SearchConditionList.SEARCH_CONDITIONS_HISTORY_CACHE_KEY, 0));
        out.writeObject(stored);
        out.close();

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertTrue(AppDriver.texts(search).contains("阴阳五行"));

        View history = search.findViewById(com.brabelio.library.R.id.layout_search_history);
        View hot = search.findViewById(com.brabelio.library.R.id.layout_search_hotkeywords);
        // Each tab button shows its own layout and hides the other one.
        search.findViewById(com.brabelio.library.R.id.btn_search_hotkeywords).performClick();
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(View.VISIBLE, hot.getVisibility());
        search.findViewById(com.brabelio.library.R.id.btn_search_history).performClick();
        assertEquals(View.VISIBLE, history.getVisibility());

        // Typing a single character is enough to make the quick-search layout visible.
        View quick = search.findViewById(com.brabelio.library.R.id.search_quick);
        ((EditText) search.findViewById(com.brabelio.library.R.id.search_keyword)).setText("阴");
        assertEquals(View.VISIBLE, quick.getVisibility());

        search.findViewById(com.brabelio.library.R.id.btn_search_clear_history).performClick();
        // Twenty milliseconds let the cleared list redraw before its texts are read; the stored
        // history must also be empty afterwards.
        later(20);
        assertFalse(AppDriver.texts(search).contains("阴阳五行"));
        assertEquals(0, SearchConditionList.getFromCache().getList().size());
    }

    @Test
    public void channelsMoveBetweenTheGridsAndKeepTheirDraggedOrder() throws Exception {
        appStart();
        ChannelActivity channels = Robolectric.buildActivity(ChannelActivity.class).setup().get();
        later(10);
        DragGrid mine = (DragGrid) channels.findViewById(com.brabelio.library.R.id.userGridView);
        GridView other = (GridView) channels.findViewById(com.brabelio.library.R.id.otherGridView);
        // At the start exactly one channel is unselected, so the other grid holds a single cell at
        // position 0.
        assertEquals(Arrays.asList("真题解析"), names(ChannelDao.getUnselectedChannels()));

        other.performItemClick(other.getChildAt(0), 0, 0);
        // A second of looper time lets the clicked channel leave the other grid and join the
        // user's channels.
        later(1000);
        assertEquals(0, other.getAdapter().getCount());
        assertTrue(names(ChannelDao.getSelectedChannels()).contains("真题解析"));

        // a long press on the first channel, dropped on the third
        mine.onItemLongClick(mine, mine.getChildAt(0), 0, 0);
        // The drop point is the third cell's centre; a cell at left 200 with width 100 gives x =
        // 250.
        View third = mine.getChildAt(2);
        float x = third.getLeft() + third.getWidth() / 2f;
        float y = third.getTop() + third.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Only MOVE and UP are sent, after onItemLongClick has started the drag.
        mine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        mine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // The first three cells are read after the drop, so the test compares against what the
        // grid shows rather than a fixed order.
        List<String> shown = names(Arrays.asList(mine.getAdapter().getItem(0), mine.getAdapter().getItem(1),
                mine.getAdapter().getItem(2)));

        // Leaving the screen is what stores the order; the assertions after it read the stored
        // channels.
        channels.onBackPressed();
        List<String> saved = names(ChannelDao.getSelectedChannels());
        assertEquals(shown, saved.subList(0, 3));
        // The channel added from the other grid is stored last, after the dragged ones.
        assertEquals("真题解析", saved.get(saved.size() - 1));
        assertEquals(0, ChannelDao.getUnselectedChannels().size());
    }

    @Test
    public void theCommentViewListsAnArticlesCommentsAndLoadsTheNextPage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The view is built with no attributes and added to a plain activity, so it loads its
        // comments by itself.
        final CommentView view = new CommentView(AppDriver.app(), null);
        activity.setContentView(view);
        final ListView list = (ListView) view.findViewById(R.id.android_list);
        // Three adapter rows are the article's two comments plus the load-more footer at position
        // 2.
        AppDriver.waitFor(() -> list.getAdapter().getCount() == 3);
        assertTrue(AppDriver.texts(activity).containsAll(Arrays.asList("(2)", "流程很清楚，谢谢！", "点击加载更多")));

        // offline the footer's page fails, and it is the page asked for again once back online
        ConnectivityManager network = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the footer's request fails with the offline error; the saved
        // network info is restored after that error appears.
        shadowOf(network).setActiveNetworkInfo(null);
        // The footer row is the parent of the load-more view, and the click is sent for the row.
        View footer = (View) view.findViewById(R.id.listview_foot_more).getParent();
        list.performItemClick(footer, 2, 0);
        AppDriver.waitFor(() -> AppDriver.texts(activity).contains("错误:网络连接不可用,请打开网络."));
        shadowOf(network).setActiveNetworkInfo(online);

        // the footer row asks for page 2, which the article's two comments don't reach
        list.performItemClick(footer, 2, 0);
        // The wait lasts at least 1.5 seconds and ends once the footer shows its idle text again,
        // so a late reply would still be counted.
        final long end = System.currentTimeMillis() + 1500;
        AppDriver.waitFor(() -> System.currentTimeMillis() > end && AppDriver.texts(activity).contains("点击加载更多"));
        // The page retried after the offline failure is still 2, and because the two comments
        // don't reach page 2, no rows are added.
        assertEquals(2, view.page);
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void theOldHomeScreenOpensMockExamsAndPastPapers() throws Exception {
        appStart();
        // The old home fragment is hosted alone, after appStart(), and both of its entry labels
        // must show.
        FragmentActivity home = host(new HomeFragment());
        assertTrue(AppDriver.texts(home).containsAll(Arrays.asList("模拟考试", "真题冲刺")));

        // Each button starts a QuestionCategoryActivity, which AppDriver.open brings up so its
        // texts can be read.
        home.findViewById(R.id.home_btn_5).performClick();
        QuestionCategoryActivity exams = AppDriver.open(shadowOf(home).getNextStartedActivity());
        assertTrue(AppDriver.texts(exams).containsAll(Arrays.asList("模拟考试", "模拟试卷（一）")));
        // The mock-exam screen lists only its own papers; this chapter name must not appear there.
        assertFalse(AppDriver.texts(exams).contains("中医基础理论"));

        home.findViewById(R.id.home_btn_6).performClick();
        QuestionCategoryActivity papers = AppDriver.open(shadowOf(home).getNextStartedActivity());
        assertTrue(AppDriver.texts(papers).containsAll(Arrays.asList("真题冲刺", "2023年真题")));
    }

    @Test
    public void theGenreGridShowsItsTitleWithoutBack() throws Exception {
        FragmentActivity host = host(new CategoryFragment());
        assertTrue(AppDriver.texts(host).contains("体裁分类"));
        // The genre grid shows its title, but its back button is hidden.
        assertEquals(View.GONE, host.findViewById(R.id.back).getVisibility());
        // Nothing has filled the grid in this test, so its adapter is empty.
        assertEquals(0, ((GridView) host.findViewById(R.id.category_grid_1)).getAdapter().getCount());
    }

    @Test
    public void theSingleSelectDialogMarksTheChosenOptionAndReportsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Records each listener call as text, so both the order of the calls and their arguments
        // are checked at once.
        final List<String> heard = new ArrayList<String>();
        SingleSelecterDialog dialog = new SingleSelecterDialog(activity, new String[] {"小", "中", "大"},
                new SingleSelecterDialog.SelectListener() {
                    public void onConfirm(int type, int index, String option) {
                        heard.add("confirm " + type + " " + index + " " + option);
                    }

                    public void onItemSelected(int index, String option) {
                        heard.add("item " + index + " " + option);
                    }
                });
        dialog.setTitle("字号");
        dialog.show();
        later(10);
        ListView list = (ListView) dialog.findViewById(com.brabelio.library.R.id.single_select_list);
        // Choosing the second option, position 1, should mark that row as checked and report it at
        // once through onItemSelected.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(View.VISIBLE, row(list, 1).findViewById(com.brabelio.library.R.id.single_select_item_checked).getVisibility());
        dialog.findViewById(com.brabelio.library.R.id.dialog_input_btn_button_right).performClick();

        // The selection is reported first and the confirm second, both carrying index 1 and the
        // option text.
        assertEquals(Arrays.asList("item 1 中", "confirm 1 1 中"), heard);
        // Pressing the right button also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
