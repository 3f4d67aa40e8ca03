/*
 * Sends the analysis popup's text for a question to an AnalysisLoader and attaches a
 * ReportResultListener, so the outcome is shown as a toast in the question activity.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.popup.AnalysisPopup;
import com.brabelio.lib.loader.AnalysisLoader;

class ReportSubmitListener implements AnalysisPopup.OnSubmitListener{
	final QuestionActivity questionActivity;

	ReportSubmitListener(QuestionActivity questionActivity) {
		this.questionActivity = questionActivity;
	}
	
	@Override
	public void onSubmit(int questionId, String content) {
		AnalysisLoader task = new AnalysisLoader(questionActivity.appContext, questionId, content);
		task.setListener(new ReportResultListener(this));
		task.submit();
	}
}
