/*
 * Runs on the looper of the thread that created it and applies a loaded page of notes to the list.
 * It appends the notes to the activity, then stores a load state in the list view's tag, which the
 * scroll listener reads. It also sets the footer text and ends both the pull-to-refresh and the
 * loading bar.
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

/**
 * 获取列表的handler
 * 
 */
class NoteListLoadHandler extends Handler {
	final int pageSize;
	final NoteListActivity noteListActivity;
	final PullToRefreshListView listView;
	final BaseAdapter adapter;
	final TextView footerText;
	final ProgressBar loadingBar;

	NoteListLoadHandler(NoteListActivity listActivity,int pagesize,PullToRefreshListView listview,BaseAdapter adapter,TextView footerText,ProgressBar pbar) {
		super();
		this.noteListActivity = listActivity;
		this.pageSize = pagesize;
		this.listView = listview;
		this.adapter = adapter;
		this.footerText = footerText;
		this.loadingBar = pbar;
	}

	@Override
	public void handleMessage(Message msg) {
		Logger.error("初始化识配器:msg.what = " + msg.what);
		// msg.what carries the note count; a value of -1 means the load failed and msg.obj holds
		// the error text.
		if (msg.what >= 0) {
			noteListActivity.appendNotes(msg.what, msg.obj, msg.arg2, msg.arg1);
			Logger.error("数据获取完成");
			// Example with pageSize 20: 7 notes sets state 3, meaning no more pages; exactly 20
			// notes sets state 1, so scrolling to the footer loads the next page.
			if (msg.what < pageSize) { // 如果结果少于每页的显示大小,则表示为最后一页了
				listView.setTag(3); // 表示列表已经填满,不用再加载了
				adapter.notifyDataSetChanged();
				footerText.setText(R.string.load_full);
			} else if (msg.what == pageSize) {
				listView.setTag(1); // 表示列表正常,等待加载更多
				adapter.notifyDataSetChanged();
				footerText.setText(Html.fromHtml("加载更多<br><font color=red>长按可删除笔记</font>"));
			}
		} else if (msg.what == -1) {
			// 有异常--记录错误消息
			Logger.error("出错了吧:" + msg.obj);
		}
		// This check runs after every message, errors included, so an empty adapter always ends in
		// state 4.
		if (adapter.getCount() == 0) {
			listView.setTag(4); // 表示列表为空
			footerText.setText(Html.fromHtml("未发现数据<br><font color=red>长按可删除笔记</font>"));
		}
		Logger.error("发现了新数据........");
		listView.onRefreshComplete();
		loadingBar.setVisibility(View.GONE);
		Logger.error("handler处理完毕.");
	}
}
