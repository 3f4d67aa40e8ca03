/*
 * Toggles the favorite flag of the current question, refreshes the button and stores the change.
 * It does nothing when no question is shown.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.dao.QuestionDao;

class FavoriteClickListener implements View.OnClickListener {
    final QuestionActivity activity;

    FavoriteClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.currentQuestion != null) {
            // Any value other than 1 counts as not favorited and becomes 1; only 1 becomes 0.
            if (this.activity.currentQuestion.getFav() != 1) {
                this.activity.currentQuestion.setFav(1);
            } else {
                this.activity.currentQuestion.setFav(0);
            }
            this.activity.updateFavoriteButton();
            // Sync is reset to 0 before the update, so the stored row carries both the new flag
            // and the reset sync value.
            this.activity.currentQuestion.setSync(0);
            QuestionDao.updateUserState(this.activity.currentQuestion);
        }
    }
}
