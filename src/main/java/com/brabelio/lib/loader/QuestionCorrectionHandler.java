/*
 * Delivers correction-report messages on the handler's thread when a listener is set. The success
 * payload, a String, goes through StringUtils.toInt before it reaches onCorrected.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.util.StringUtils;

class QuestionCorrectionHandler extends Handler {
	final QuestionCorrectionTask task;

	QuestionCorrectionHandler(final QuestionCorrectionTask task) {
		this.task = task;
	}

	@Override
	public void handleMessage(final Message msg) {
		if (task.listener != null && !task.dispatchMessage(task.listener, msg)) {
			task.listener.onCorrected(StringUtils.toInt(msg.obj));
		}
	}
}
