/*
 * Shows the result of an analysis submission as a toast in the question activity's context,
 * reached through the submitting listener. It uses the error text or the received message
 * unchanged; the start callback is ignored.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.loader.AnalysisLoader;
import com.brabelio.lib.util.ToastUtils;

class ReportResultListener implements AnalysisLoader.AnalysisListener{
	final ReportSubmitListener parentListener;

	ReportResultListener(ReportSubmitListener parentListener) {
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
	public void onAnalysisReceived(String msg) {
		ToastUtils.showToast(parentListener.questionActivity.appContext, msg);
	}
}
