/*
 * Shows the practice options popup for the question screen. The popup is built once with the
 * current auto-sliding setting, the theme and a QuestionMenuCallback, then pointed at the current
 * question on every click.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.exam.popup.PracticeOptionPopup;

class QuestionMenuClickListener implements View.OnClickListener {
    final QuestionActivity activity;

    QuestionMenuClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.practiceOptionPopup == null) {
            this.activity.practiceOptionPopup = new PracticeOptionPopup(this.activity.appContext);
            this.activity.practiceOptionPopup.setAutoSliding(this.activity.autoSliding, 0);
            this.activity.practiceOptionPopup.setTheme(this.activity.themeType);
            this.activity.practiceOptionPopup.setOptionListener(new QuestionMenuCallback(this));
        }
        // The question is set on every click because the popup instance is reused as pages change.
        this.activity.practiceOptionPopup.setQuestion(this.activity.currentQuestion);
        this.activity.practiceOptionPopup.showIn(this.activity);
    }
}
