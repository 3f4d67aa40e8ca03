/*
 * Toggles the question screen between showing and hiding the answer explanation, using the mode
 * button's own label as the only state. Showing reveals either the bottom download panel or the
 * adapter's answers. Hiding clears both.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Qtype;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

class AnswerToggleClickListener implements View.OnClickListener {
    final QuestionActivity activity;

    AnswerToggleClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.error("-->答案:" + this.activity.currentQuestion.getAnswers());
        // The label is the state. While it reads the "view explanation" text, the explanation is
        // hidden, so this click shows it and switches to the "collapse" label. Changing either
        // string elsewhere breaks the toggle.
        if (this.activity.modeButton.getText().toString().equals("查看详解")) {
            this.activity.modeButton.setCompoundDrawablesWithIntrinsicBounds(null, this.activity.getResources().getDrawable(R.drawable.kaoshi_header_icon_practice_pencil_d), null, null);
            this.activity.modeButton.setText("收起详解");
            // Non-short-answer questions without an answer show the download panel at the bottom.
            // Otherwise the answer is shown inline in the adapter.
            if ((this.activity.currentQuestion.getTypeId() != Qtype.SHORT_ANSWER) && StringUtils.isEmpty(this.activity.currentQuestion.getQuestionAnswer())) {
                this.activity.bottomLayout.setVisibility(View.VISIBLE);
            } else {
                this.activity.questionAdapter.setShowAnswer(true);
            }
        } else {
            this.activity.modeButton.setCompoundDrawablesWithIntrinsicBounds(null, this.activity.getResources().getDrawable(R.drawable.kaoshi_header_practice_view_answer_d), null, null);
            this.activity.modeButton.setText("查看详解");
            // Hiding clears both display paths, because the show branch may have used either the
            // panel or the adapter.
            if (this.activity.bottomLayout.getVisibility() == View.VISIBLE) {
                this.activity.bottomLayout.setVisibility(View.GONE);
            }
            this.activity.questionAdapter.setShowAnswer(false);
        }
    }
}
