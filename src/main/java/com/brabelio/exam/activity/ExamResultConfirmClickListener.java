/*
 * Closes the exam result screen with RESULT_OK and an empty Intent, so the caller's
 * onActivityResult gets the confirmation without extras.
 */
package com.brabelio.exam.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ExamResultConfirmClickListener implements View.OnClickListener {

    final ExamResultActivity activity;

    ExamResultConfirmClickListener (ExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 确定执行
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
