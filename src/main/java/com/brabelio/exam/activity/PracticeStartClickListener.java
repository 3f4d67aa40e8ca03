package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.util.ToastUtils;

/**
 * Downloads the answers, but only when a question is loaded; otherwise it shows a toast.
 */
class PracticeStartClickListener implements View.OnClickListener {
    final QuestionActivity activity;

    PracticeStartClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.currentQuestion == null) {
            ToastUtils.showToast(this.activity.appContext, "未发现试题");
        } else {
            this.activity.downloadAnswers();
        }
    }
}
