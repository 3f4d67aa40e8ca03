/*
 * Applies coin history fetch results: a non-negative what is a row count merged into the activity,
 * and -1 means an error. The list view's tag holds the load state (1 waiting for more, 3 fully
 * loaded, 4 empty), and the footer text shows it. Every message ends the refresh animation and
 * hides the footer progress.
 */
package com.brabelio.exam.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.views.PullToRefreshListView;

class CoinHistoryLoadHandler extends Handler {

    final int pageSize;
    final TextView loadMoreText;
    final PullToRefreshListView listView;
    final BaseAdapter adapter;
    final ProgressBar progressBar;
    final CoinHistoryListActivity activity;

    CoinHistoryLoadHandler(CoinHistoryListActivity activity, int pageSize, PullToRefreshListView lv, BaseAdapter adapter, TextView more, ProgressBar progress) {
        this.activity = activity;
        this.pageSize = pageSize;
        this.listView = lv;
        this.adapter = adapter;
        this.loadMoreText = more;
        this.progressBar = progress;
    }

    @Override
    public void handleMessage(Message msg) {
        Logger.error("初始化识配器:msg.what = " + msg.what);
        if (msg.what >= 0) {
            activity.mergeData(msg.what, msg.obj, msg.arg1, pageSize);
            Logger.error("数据获取完成");
            // 数据处理
            if (msg.what < pageSize) {
                listView.setTag(3); // 设置长度显示加载完成
                adapter.notifyDataSetChanged();
                loadMoreText.setText(R.string.load_full);
            } else if (msg.what == pageSize) {
                listView.setTag(1); // 设置长度显示等待加载
                adapter.notifyDataSetChanged();
                loadMoreText.setText(R.string.load_more);
            }
        } else if (msg.what == -1) {//有异常
            Logger.error("出错了吧:" + msg.obj);
            listView.setTag(1); // 设置长度显示等待加载
            loadMoreText.setText((String) msg.obj);
        }
        // This check runs after both branches, so an empty adapter overrides tags 1 and 3.
        if (adapter.getCount() == 0) {
            listView.setTag(4); // 数据空显示
            loadMoreText.setText(R.string.load_empty);
        }

        Logger.error("发现了新数据........");

        listView.onRefreshComplete();
        progressBar.setVisibility(View.GONE);
        Logger.error("handler处理完毕.");
    }
}
