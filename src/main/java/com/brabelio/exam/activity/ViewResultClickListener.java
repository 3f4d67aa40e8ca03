/*
 * Opens the exam result screen with the activity's result list and category id, then plays the
 * pass sound.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class ViewResultClickListener implements View.OnClickListener {
    final QuestionActivity activity;

    ViewResultClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ExamResultActivity.class);
        // The cast requires resultList's runtime type to be Serializable; otherwise it throws
        // ClassCastException.
        intent.putExtra("result_list", (Serializable) this.activity.resultList);
        intent.putExtra("cateId", this.activity.categoryId);
        // LOGIN_REQUEST_CODE is used as the request code, so onActivityResult sees that code when
        // the result screen returns.
        this.activity.startActivityForResult(intent, QuestionActivity.LOGIN_REQUEST_CODE);
        this.activity.playPassSound();
    }
}
