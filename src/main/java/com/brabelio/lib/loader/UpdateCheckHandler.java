/*
 * Delivers update-check messages on the handler's thread, passing the success text to
 * onUpdateChecked.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

class UpdateCheckHandler extends Handler {
	final UpdateCheckTask task;

	UpdateCheckHandler(final UpdateCheckTask task) {
		this.task = task;
	}

	@Override
	public void handleMessage(final Message msg) {
		if (task.listener != null && !task.dispatchMessage(task.listener, msg)) {
			task.listener.onUpdateChecked((String) msg.obj);
		}
	}
}
