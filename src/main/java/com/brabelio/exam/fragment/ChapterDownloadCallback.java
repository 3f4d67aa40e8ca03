/*
 * Follows the download of one category's question list. Each page updates the loading dialog with
 * progress, and an error hides the dialog and toasts the message. Completion opens
 * QuestionActivity in chapter mode for the category id given at construction.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;

import com.brabelio.exam.activity.QuestionActivity;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.util.ToastUtils;

class ChapterDownloadCallback implements QuestionListLoader.Listener {
	final int categoryId;
	final HomeFragmentNew homeFragment;

	ChapterDownloadCallback(HomeFragmentNew fragment, int cateId) {
		this.homeFragment = fragment;
		this.categoryId = cateId;
	}

	@Override
	public void onStart(String message) {
		this.homeFragment.showLoadingDialog(message);
	}

	@Override
	public void onError(String error) {
		this.homeFragment.hideLoading();
		ToastUtils.showToast(this.homeFragment.appContext,
				error);
	}

	@Override
	public void onFinished() {
		this.homeFragment.hideLoading();
		Intent intent = new Intent(this.homeFragment.appContext,
				QuestionActivity.class);
		// The category id comes from the constructor, not from the loaded list, so the screen
		// opens for the id that was requested.
		intent.putExtra("cateId", this.categoryId);
		intent.putExtra("practiceType", Practice.CHAPTER_MOD);
		this.homeFragment.startActivity(intent);
	}

	@Override
	public void onPage(QuestionList questionList, int page, int pageTotal) {
		// Only the counters are shown: page 3 of 10 gives the text 解压进度:3/10.
		this.homeFragment.showLoadingDialog("解压进度:" + page
				+ "/" + pageTotal);
	}
}
