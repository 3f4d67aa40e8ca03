/*
 * Drives a CommentView while a comment request runs. On start the footer shows a spinner and
 * loading text, and on failure it shows the error message. On success the page of comments is
 * appended to the shared list, the count and list height are refreshed, and the footer returns to
 * its load-more prompt.
 */
package com.brabelio.exam.view;

import android.view.View;

import com.brabelio.lib.bean.CommentList;
import com.brabelio.lib.loader.CommentRequest;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.ToastUtils;

class CommentLoadListener implements CommentRequest.CommentListener {

	final CommentView commentView;

	CommentLoadListener(CommentView commentView) {
		this.commentView = commentView;
	}

	@Override
	public void onStart(String publicIngore) {
		Logger.error("--> start to get data");
		commentView.footerProgress
				.setVisibility(View.VISIBLE);
		commentView.moreText
				.setText("正在加载");
	}

	@Override
	public void onError(String message) {
		Logger.error("--> get comment error :" + message);
		// The failed page is asked for again on the next load-more click.
		commentView.page--;
		commentView.footerProgress
				.setVisibility(View.GONE);
		commentView.moreText
				.setText("错误:" + message);
	}

	@Override
	public void onLoaded(CommentList commentDetails) {
		commentView.footerProgress
				.setVisibility(View.GONE);
		// Pages are appended rather than replaced, so the count shown below is the running total
		// over every page loaded.
		commentView.comments
				.addAll(commentDetails.getList());
		commentView.adapter.notifyDataSetChanged();
		commentView.countView
				.setText("(" + commentView.comments.size() + ")");
		ToastUtils.fitListViewHeight(commentView.listView);
		commentView.moreText
				.setText("点击加载更多");
	}
}
