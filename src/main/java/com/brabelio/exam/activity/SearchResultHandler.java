/*
 * Handles messages from SearchQuestionThread. It merges a page into the activity and then sets the
 * list tag and footer text to show whether more pages remain. It always ends by completing the
 * pull-to-refresh and hiding the progress bar, error or not.
 */
package com.brabelio.exam.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.views.PullToRefreshListView;

class SearchResultHandler extends Handler {
    final SeachQuestionListActivity activity;
    final BaseAdapter adapter;
    final TextView footerText;
    final PullToRefreshListView listView;
    final int pageSize;
    final ProgressBar progressBar;

    SearchResultHandler(SeachQuestionListActivity activity, int pageSize, PullToRefreshListView listView, BaseAdapter adapter, TextView footerText, ProgressBar progressBar) {
        this.activity = activity;
        this.pageSize = pageSize;
        this.listView = listView;
        this.adapter = adapter;
        this.footerText = footerText;
        this.progressBar = progressBar;
    }

    @Override
    public void handleMessage(Message msg) {
        Logger.error("初始化识配器:msg.what = " + msg.what);
        if (msg.what >= 0) {
            // The argument order is count, data, arg2, arg1, so the load type is passed last.
            this.activity.mergeData(msg.what, msg.obj, msg.arg2, msg.arg1);
            Logger.error("数据获取完成");
            // list tag: 1 more pages, 3 all loaded, 4 no data
            if (msg.what < this.pageSize) {
                this.listView.setTag(3);
                this.adapter.notifyDataSetChanged();
                this.footerText.setText(R.string.load_full);
            } else if (msg.what == this.pageSize) {
                this.listView.setTag(1);
                this.adapter.notifyDataSetChanged();
                this.footerText.setText(R.string.load_more);
            }
        } else if (msg.what == -1) {
            Logger.error("出错了吧:" + msg.obj);
        }
        // This check runs after any merge, so an empty adapter overrides the tag set above with 4
        // and shows the no-data hint.
        if (this.adapter.getCount() == 0) {
            this.listView.setTag(4);
            this.footerText.setText(Html.fromHtml("未发现数据，请更换关键词搜索<br><font color=red>首次使用时请在个人中心解压题库</font>"));
        }
        Logger.error("发现了新数据........");
        this.listView.onRefreshComplete();
        this.progressBar.setVisibility(View.GONE);
        Logger.error("handler处理完毕.");
    }
}
