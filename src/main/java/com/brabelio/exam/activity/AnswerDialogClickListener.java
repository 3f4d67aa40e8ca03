/*
 * Opens the answer card popup for the question screen. The popup is created on the first click and
 * reused on later clicks.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.exam.popup.AnswerCardPopup;

class AnswerDialogClickListener implements View.OnClickListener {
    final QuestionActivity activity;

    AnswerDialogClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The popup and its theme are set up only once. A later change to the activity's themeType
        // is therefore not applied by this listener.
        if (this.activity.answerCardPopup == null) {
            this.activity.answerCardPopup = new AnswerCardPopup(this.activity);
            this.activity.answerCardPopup.setTheme(this.activity.themeType);
        }
        this.activity.answerCardPopup.show(this.activity);
    }
}
