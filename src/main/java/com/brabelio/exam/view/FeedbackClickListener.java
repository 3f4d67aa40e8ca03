/*
 * Passes a feedback click, with the shown question's id, to the QuestionView's status listener,
 * and ignores it when none is set.
 */
package com.brabelio.exam.view;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {

	final QuestionView questionView;

	FeedbackClickListener(QuestionView questionView) {
		this.questionView = questionView;
	}

	@Override
	public void onClick(View v) {
		if (questionView.statusListener != null)
			questionView.statusListener.onFeedbackRequested(questionView.questionId);

	}
}
