package com.brabelio.exam.activity;

import android.content.Intent;

import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.net.loader.QuestionUpdateTask;
import com.brabelio.lib.util.ToastUtils;

/**
 * Listens to a category upgrade. When it finishes, it relaunches the question screen for the same
 * category and practice mode, then closes this instance.
 */
class UpgradeCallback implements QuestionUpdateTask.Listener {
    final QuestionActivity activity;
    final int cateId;

    UpgradeCallback(QuestionActivity activity, int cateId2) {
        this.activity = activity;
        this.cateId = cateId2;
    }

    @Override
    public void onStart(String msg) {
        this.activity.showProgress("正在升级...");
    }

    @Override
    public void onError(String msg) {
        this.activity.hideProgress();
        ToastUtils.showToast(this.activity.context, msg);
    }

    @Override
    public void onFinished() {
        // The success text is replaced right away by hideProgress, so it may never be visible.
        this.activity.showProgress("升级到最新版本成功.");
        this.activity.hideProgress();
        Intent intent = new Intent(this.activity.context, QuestionActivity.class);
        intent.putExtra("cateId", this.cateId);
        intent.putExtra("practiceType", this.activity.practiceMode);
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    @Override
    public void onPage(QuestionList pageData, int totalCount, int currentCount) {
        // The text shows the total first, then the current count.
        this.activity.showProgress("解压进度:" + totalCount + "/" + currentCount);
    }
}
