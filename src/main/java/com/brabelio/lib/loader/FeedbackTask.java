/*
 * Submits a suggestion with contact details. The constructor caches a FeedbackHandler, and
 * submit() starts a SuggestionSubmitThread on this task. requestFeedback posts SuggestionParams
 * built from the task and parses the reply as a Simple.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

public class FeedbackTask extends BaseTask {
	FeedbackListener listener;
	String suggestion;
	String contact;

	public interface FeedbackListener extends TaskListener {

		void onFeedbackResult(int result);
	}

	public void setListener(final FeedbackListener listener) {
		this.listener = listener;
	}

	public FeedbackTask(final AppContext context, final String suggestion, final String contact) {
		super(context);
		this.handler = this.createHandler();
		this.suggestion = suggestion;
		this.contact = contact;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		// Returns the same handler on every call, so worker messages reach the one bound in the
		// constructor.
		return handler == null ? (handler = new FeedbackHandler(this)) : handler;
	}

	@Override
	public void submit() {
		new SuggestionSubmitThread(this).start();
	}

	/**
	 * Returns null when the post or the parsing throws. A server error comes back as a Simple with
	 * its error message set.
	 */
	protected Simple requestFeedback() {
		Simple result = null;
		try {
			final SuggestionParams params = new SuggestionParams(this);
			final String s = StringUtils.readString(ApiClient.getInstance().post("http://portal.example/?g=android&m=feedback&a=suggestion", params)).trim();
			result = (Simple) parseResponse(s, Simple.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
