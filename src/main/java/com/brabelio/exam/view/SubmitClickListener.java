package com.brabelio.exam.view;

import android.view.View;

/**
 * The finish button: grades a multiple-choice question, or shows the answer of a short-answer one.
 */
class SubmitClickListener implements View.OnClickListener {

	final QuestionView questionView;

	SubmitClickListener(QuestionView questionView) {
		this.questionView = questionView;
	}

	@Override
	public void onClick(View v) {
		// This is the same submitAnswer that OptionCheckListener calls at once for single-answer
		// types.
		questionView.submitAnswer();
	}
}
