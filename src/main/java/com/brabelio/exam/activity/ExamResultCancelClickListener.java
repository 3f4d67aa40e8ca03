/*
 * Closes the exam result screen with RESULT_CANCELED and an empty Intent, so the caller's
 * onActivityResult sees the cancel without extras.
 */
package com.brabelio.exam.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ExamResultCancelClickListener implements View.OnClickListener {

    final ExamResultActivity activity;

    ExamResultCancelClickListener (ExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 取消执行
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }

}
