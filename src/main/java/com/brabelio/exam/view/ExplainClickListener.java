/*
 * Forwards a click on a question's explanation area to the QuestionView's status listener, and
 * does nothing while none is set.
 */
package com.brabelio.exam.view;

import android.view.View;

class ExplainClickListener implements View.OnClickListener {
	final QuestionView questionView;

	ExplainClickListener(QuestionView questionView) {
		this.questionView = questionView;
	}

	@Override
	public void onClick(View v) {
		if (questionView.statusListener != null) {
			questionView.statusListener.onExplainRequested();
		}
	}
}
