/*
 * Turns a submitted feedback form into a QuestionCorrectionTask for that question, status and
 * content. It wires a CorrectionResultListener back to this object so the results can reach the
 * question activity's context.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.popup.FeedbackPopup;
import com.brabelio.lib.loader.QuestionCorrectionTask;

class CorrectionSubmitListener implements FeedbackPopup.FeedbackListener{
	final QuestionActivity questionActivity;

	CorrectionSubmitListener(QuestionActivity questionActivity) {
		this.questionActivity = questionActivity;
	}
	@Override
	public void onSubmit(int questionId, String status, String content) {
		QuestionCorrectionTask task = new QuestionCorrectionTask(questionActivity.appContext, questionId, status, content);
		task.setListener(new CorrectionResultListener(this));
		task.submit();
	}
}
