/*
 * Handles a category request made to compare local data with the newest data. Start shows a
 * loading dialog. An error hides it and shows a warning toast. A successful load hides it and asks
 * the home fragment to check for data updates, passing true.
 */
package com.brabelio.exam.fragment;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.CategoryList;
import com.brabelio.lib.loader.QuestionCategoryRequest;
import com.brabelio.lib.util.ToastUtils;

class CategoryCompareCallback implements
		QuestionCategoryRequest.QuestionCategoryListener {

	final HomeFragmentNew homeFragment;

	CategoryCompareCallback(HomeFragmentNew fragment) {
		this.homeFragment = fragment;
	}

	@Override
	public void onStart(String message) {
		this.homeFragment.showLoadingDialog("正在与最新数据对比");
	}

	@Override
	public void onError(String errorMessage) {
		this.homeFragment.hideLoading();
		ToastUtils.showToastWithImage(this.homeFragment.appContext,
				errorMessage, R.drawable.icon_toast_warning_white);
	}

	@Override
	public void onLoaded(CategoryList categories) {
		this.homeFragment.hideLoading();
		this.homeFragment
				.checkDataUpdate(this.homeFragment.getActivity(), true);
	}
}
