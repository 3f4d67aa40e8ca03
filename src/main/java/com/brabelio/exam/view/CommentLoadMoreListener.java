/*
 * Handles item clicks on the comment list but reacts only to the footer row, which loads the next
 * page through CommentView.loadData.
 */
package com.brabelio.exam.view;

import android.view.View;
import android.widget.AdapterView;

import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.ToastUtils;

class CommentLoadMoreListener implements AdapterView.OnItemClickListener {
	final CommentView commentView;

	CommentLoadMoreListener(CommentView commentView) {
		this.commentView = commentView;
	}

	@Override
	public void onItemClick(AdapterView parent,
			View view, int position, long id) {
		Logger.error("-->响应事件setOnItemClickListener");
		// Taps on ordinary comment rows fall through with no effect.
		if (view == commentView.footerView) {
			ToastUtils.showToast(commentView.getContext(), "您点击了加载更多");
			// Increments the page before the request; CommentLoadListener.onError steps it back.
			commentView.loadData(++commentView.page);
		}
	}
}
