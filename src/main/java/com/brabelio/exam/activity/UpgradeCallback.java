/*
 * Follows a category question upgrade from the question screen. It shows progress and reports
 * errors. On success it starts a new question screen for that category with the same practice mode
 * and finishes the current one.
 */
package com.brabelio.exam.activity;

import android.content.Intent;

import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.util.ToastUtils;

class UpgradeCallback implements QuestionListLoader.Listener {
    final QuestionActivity activity;
    final int cateId;

    UpgradeCallback(QuestionActivity activity, int cateId) {
        this.activity = activity;
        this.cateId = cateId;
    }

    @Override
    public void onStart(String msg) {
        // The loader's own message is ignored in favor of a fixed "upgrading" text.
        this.activity.showLoadingDialog("正在升级...");
    }

    @Override
    public void onError(String msg) {
        this.activity.hideLoading();
        ToastUtils.showToast(this.activity.appContext, msg);
    }

    @Override
    public void onFinished() {
        // The success text is replaced right away by hideLoading, so it may never be visible.
        this.activity.showLoadingDialog("升级到最新版本成功.");
        this.activity.hideLoading();
        // A fresh QuestionActivity is started and this one finished, so the upgraded questions are
        // shown by a new screen rather than refreshed in place.
        Intent intent = new Intent(this.activity.appContext, QuestionActivity.class);
        intent.putExtra("cateId", this.cateId);
        intent.putExtra("practiceType", this.activity.practiceMode);
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    @Override
    public void onPage(QuestionList pageData, int totalCount, int currentCount) {
        // totalCount comes first here as well, so page 3 of 10 reads as 10/3.
        this.activity.showLoadingDialog("解压进度:" + totalCount + "/" + currentCount);
    }
}
