/*
 * Shows the outcome of a correction submission as a toast in the question activity, reached
 * through the submitting listener: the task's error text on failure, or a thank-you message once
 * corrected. The start callback is ignored.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.loader.QuestionCorrectionTask;
import com.brabelio.lib.util.ToastUtils;

class CorrectionResultListener implements QuestionCorrectionTask.QuestionCorrectionListener{
	final CorrectionSubmitListener parentListener;

	CorrectionResultListener(CorrectionSubmitListener parentListener) {
		this.parentListener = parentListener;
	}
	@Override
	public void onStart(String msg) {
	}
	@Override
	public void onError(String error) {
		ToastUtils.showToast(parentListener.questionActivity.appContext, error);
	}
	@Override
	public void onCorrected(int questionId) {
		ToastUtils.showToast(parentListener.questionActivity.appContext, "感谢您的纠错反馈,我们已经收到反馈.");
	}
}
