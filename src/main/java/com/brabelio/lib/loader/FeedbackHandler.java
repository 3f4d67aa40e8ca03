/*
 * Delivers feedback messages on the handler's thread when a listener is set. The success payload
 * passes through StringUtils.toInt and reaches onFeedbackResult as an int.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.util.StringUtils;

class FeedbackHandler extends Handler {
	final FeedbackTask task;

	FeedbackHandler(final FeedbackTask task) {
		this.task = task;
	}

	@Override
	public void handleMessage(final Message msg) {
		if (task.listener != null && !task.dispatchMessage(task.listener, msg)) {
			task.listener.onFeedbackResult(StringUtils.toInt(msg.obj));
		}
	}
}
