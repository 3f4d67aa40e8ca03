package com.brabelio.exam.view;

import android.view.View;

/**
 * 求解释: opens the analysis popup through onAnalysisRequested, the callback the host uses for it.
 */
class AskAnalysisClickListener implements View.OnClickListener {

	final QuestionView questionView;

	AskAnalysisClickListener(QuestionView questionView) {
		this.questionView = questionView;
	}

	@Override
	public void onClick(View v) {
		// Without a status listener the tap does nothing.
		if (questionView.statusListener != null)
			questionView.statusListener.onAnalysisRequested(questionView.questionId);
	}
}
