/*
 * Delivers sign-in messages on the handler's thread, passing the success text to onSignedIn.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

class SignInHandler extends Handler {
	final SignInTask task;

	SignInHandler(final SignInTask task) {
		this.task = task;
	}

	@Override
	public void handleMessage(final Message msg) {
		if (task.listener != null && !task.dispatchMessage(task.listener, msg)) {
			task.listener.onSignedIn((String) msg.obj);
		}
	}
}
