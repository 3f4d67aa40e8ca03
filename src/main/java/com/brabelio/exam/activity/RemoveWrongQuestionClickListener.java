/*
 * Removes the current question from the wrong-answer list and reports the outcome. It does nothing
 * when no question is shown.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.util.ToastUtils;

class RemoveWrongQuestionClickListener implements View.OnClickListener {
    final QuestionActivity activity;

    RemoveWrongQuestionClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.currentQuestion != null) {
            if (QuestionDao.resetErrorExercise(this.activity.currentQuestion.getId())) {
                // Sync is reset only on success, and only on the in-memory question; nothing else
                // is saved here.
                this.activity.currentQuestion.setSync(0);
                ToastUtils.showToast(this.activity.appContext, "移除成功,下次打开时不会再显示!");
                return;
            }
            // A false result leaves the question unchanged and says it may not be in the list.
            ToastUtils.showToast(this.activity.appContext, "此题目可能不在错题列表中!");
        }
    }
}
