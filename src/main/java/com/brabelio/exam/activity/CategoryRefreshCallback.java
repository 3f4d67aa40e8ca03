/*
 * Drives the loading dialog of the advanced settings screen while categories are refreshed. The
 * request's start message is shown in the dialog, and on either outcome the dialog is hidden
 * before a toast reports the error text or the success.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.CategoryList;
import com.brabelio.lib.loader.QuestionCategoryRequest;
import com.brabelio.lib.util.ToastUtils;

class CategoryRefreshCallback implements QuestionCategoryRequest.QuestionCategoryListener {
    final AdvanceSettingActivity activity;
    CategoryRefreshCallback(AdvanceSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart(String message) {
        activity.showLoadingDialog(message);
    }

    @Override
    public void onError(String message) {
        // Hiding comes first on both paths, so the dialog is gone by the time the toast appears.
        activity.hideLoading();
        ToastUtils.showToast(activity.appContext, message);
    }

    @Override
    public void onLoaded(CategoryList categoryLists) {
        activity.hideLoading();
        ToastUtils.showToastWithImage(activity.appContext,"分类刷新成功", R.drawable.icon_toast_good_white);
    }
}
