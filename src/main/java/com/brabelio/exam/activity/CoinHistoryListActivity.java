/*
 * Shows a user's coin-history records in a pull-to-refresh list with a loading footer. onCreate
 * builds the views and the adapter around the shared historyList, wires the item, scroll and
 * refresh listeners to helper classes, then starts a page-one fetch. Each fetch runs on a
 * CoinHistoryFetchThread and reports back through a CoinHistoryLoadHandler that is given the list
 * view, adapter, footer widgets and page size. mergeData folds each incoming page into historyList
 * by id, and onResume repeats the page-one fetch once rows exist.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.CoinHistoryAdapter;
import com.brabelio.lib.bean.CoinHistory;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CoinHistoryListActivity extends BaseActivity {
    PullToRefreshListView listView;// 框架上的widget
    View footerView;// 自己输入的footer
    TextView footerMoreText;// footer提示信息
    ProgressBar footerProgress;// 进度条圈圈
    private CoinHistoryAdapter adapter;
    /**
     * Rows per page, passed to the load handler when it is created.
     */
    private final int pageSize = 20;
    /**
     * 页面头
     */
    private LinearLayout buyCoinsButton;
    private int userId;
    Handler loadHandler;
    /**
     * 主列表内容
     */
    List historyList = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coin_history_listview);
        // Requires a logged-in user, since getUserInfo() is dereferenced directly.
        this.userId = this.appContext.getUserInfo().getId();
        initViews();
        // Must follow initViews, because the handler receives listView, adapter and the footer
        // widgets as they are at this moment; called earlier, it would get nulls.
        loadHandler = createHandler(listView, adapter, footerMoreText, footerProgress, pageSize);
        // Starts the first fetch of page 1 with action 2, the same call onResume makes.
        loadData(1, loadHandler, 2);
        buyCoinsButton = (LinearLayout)findViewById(R.id.head_btn_right_buycoins);
        buyCoinsButton.setOnClickListener(new CoinHistoryBuyClickListener(this));
    }

    private void initViews() {
        adapter = new CoinHistoryAdapter(this, historyList, R.layout.coin_history_item);
        footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
        footerMoreText = (TextView) footerView.findViewById(R.id.listview_foot_more);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.listview_foot_progress);
        listView = (PullToRefreshListView) findViewById(R.id.android_list);

        listView.addFooterView(footerView);// 添加底部视图 必须在setAdapter前
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CoinHistoryItemClickListener(this));
        listView.setOnScrollListener(new CoinHistoryScrollListener(this));
        listView.setOnRefreshListener(new CoinHistoryRefreshListener(this));
    }

    private Handler createHandler(PullToRefreshListView lv, BaseAdapter adapter, TextView fmt, ProgressBar fpb, int size) {
        return new CoinHistoryLoadHandler(this, size, lv, adapter, fmt, fpb);
    }

    /**
     * 合并数据算法（新数据在将来后面插入）
     * 
     * @param newCount 新数据条数
     * @param newData 新的数据
     */
    final void mergeData(int newCount, Object newData, int loadType, int pageSize) {
        Logger.info("旧数据量为" + historyList.size());
        // Throws ClassCastException if anything other than an ArrayList is passed in.
        ArrayList newarr = (ArrayList) newData;
        // When the list already has rows, each incoming row replaces any old row with the same id;
        // a page-one reload (loadType == 2) puts its rows at the top in page order, other loads append.
        if (historyList.size() > 0) {
            // Example: historyList [A5, B6] and a reload of [C7, A5'] with loadType 2: C7 goes in
            // at 0, giving [C7, A5, B6]; A5' removes the old A5 and then goes in at 1, giving [C7,
            // A5', B6].
            int insertAt = 0;
            for (Iterator it = newarr.iterator(); it.hasNext();) {
                CoinHistory h1 = (CoinHistory) it.next();
                /**
                 * 判断是否有重复，如果有重复的就把旧的移除
                 */

                for (Iterator it2 = historyList.iterator(); it2.hasNext();) {
                    CoinHistory h2 = (CoinHistory) it2.next();
                    if (h1.getId() == h2.getId()) {
                        Logger.info("发现重复数据" + h2.getId());
                        historyList.remove(h2);
                        // Breaking right after remove means the iterator is never advanced past
                        // the change, and at most one old row per id is dropped.
                        break;
                    }
                }
                if (loadType == 2) {
                    historyList.add(insertAt++, h1);
                } else {
                    historyList.add(h1);
                }
            }
            // newCount is a local copy, so zeroing it only changes the log line below, not the
            // caller's count.
            newCount = 0;
        } else {
            // On an empty list the rows are taken as they come, with no duplicate check among
            // them.
            historyList.addAll(newarr);
        }
        Logger.info("新数据量为" + newCount);
        Logger.info("刷新后数据量为:" + historyList.size());
    }

    /**
     * 加载数据
     * 
     * @param pageIndex 当前页
     * @param handler 主线程回调
     * @param action 动作标识
     */
    void loadData(int pageIndex, Handler handler, int action) {
        Logger.info("准备初始化工作数据");
        // Each call starts its own thread; the result arrives on handler, so historyList is
        // unchanged when this returns.
        new CoinHistoryFetchThread(CoinHistoryListActivity.this, pageIndex, handler, action).start();
        Logger.info("开始设置返回OK2");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        Logger.info("onResume被调用 ");
        super.onResume();
        // While historyList is still empty, for example before the fetch begun in onCreate has
        // merged any rows, no extra page-one fetch is started.
        if (!historyList.isEmpty()) {
            loadData(1, loadHandler, 2);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
