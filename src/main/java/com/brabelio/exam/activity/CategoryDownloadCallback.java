/*
 * Follows a category's question download on the category list screen. It shows progress and
 * errors, and when the download finishes it opens the question screen for that category with the
 * activity's practice type.
 */
package com.brabelio.exam.activity;

import android.content.Intent;

import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.util.ToastUtils;

class CategoryDownloadCallback implements QuestionListLoader.Listener {
    final QuestionCategoryActivity activity;
    /**
     * The category being downloaded. It is passed on as the cateId extra once loading finishes.
     */
    final int cateId;

    CategoryDownloadCallback(QuestionCategoryActivity activity, int cateId) {
        this.activity = activity;
        this.cateId = cateId;
    }

    @Override
    public void onStart(String msg) {
        this.activity.showLoadingDialog(msg);
    }

    @Override
    public void onError(String msg) {
        this.activity.hideLoading();
        ToastUtils.showToast(this.activity.appContext, msg);
    }

    @Override
    public void onFinished() {
        // The dialog is hidden before the launch so it does not stay over the category list.
        this.activity.hideLoading();
        Intent intent = new Intent(this.activity.appContext, QuestionActivity.class);
        intent.putExtra("cateId", this.cateId);
        intent.putExtra("practiceType", this.activity.practiceType);
        this.activity.startActivity(intent);
    }

    @Override
    public void onPage(QuestionList pageData, int totalCount, int currentCount) {
        // The text puts totalCount before currentCount, so page 3 of 10 reads as 10/3.
        this.activity.showLoadingDialog("解压进度:" + totalCount + "/" + currentCount);
    }
}
