/*
 * Reports an error in a question. The constructor caches a QuestionCorrectionHandler and stores
 * the question id, error type and remark, and submit() starts a QuestionCorrectionThread.
 * requestCorrection posts these values and parses the reply as a Simple.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

public class QuestionCorrectionTask extends BaseTask {
	QuestionCorrectionListener listener;
	String errorType;
	String errorRemark;
	int questionId;

	public interface QuestionCorrectionListener extends TaskListener {

		void onCorrected(int result);
	}

	public void setListener(final QuestionCorrectionListener listener) {
		this.listener = listener;
	}

	/**
	 * The argument order differs from the field order, since questionId comes first.
	 */
	public QuestionCorrectionTask(final AppContext context, final int questionId, final String errorType, final String errorRemark) {
		super(context);
		this.handler = this.createHandler();
		this.errorType = errorType;
		this.errorRemark = errorRemark;
		this.questionId = questionId;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		// Cached so that the worker's sendMessage calls reach the handler built in the
		// constructor.
		return handler == null ? (handler = new QuestionCorrectionHandler(this)) : handler;
	}

	@Override
	public void submit() {
		new QuestionCorrectionThread(this).start();
	}

	/**
	 * Returns null when the post or the parsing throws.
	 */
	protected Simple requestCorrection() {
		Simple result = null;
		try {
			final QuestionCorrectionParams params = new QuestionCorrectionParams(this);
			final String s = StringUtils.readString(ApiClient.getInstance().post("http://portal.example/?g=android&m=questions&a=correction", params)).trim();
			result = (Simple) parseResponse(s, Simple.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
