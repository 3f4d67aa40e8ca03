/*
 * Animates the loading dialog's trailing dots. Each message 1 adds a dot, cycling 1, 2, 3, 1, and
 * reposts itself every 300 ms while the dialog is showing.
 */
package com.brabelio.lib.dialog;

import android.os.Handler;
import android.os.Message;

class DotsHandler extends Handler {
	private int dotCount = 0;
	final LoadingDialog dialog;

	DotsHandler(LoadingDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			StringBuilder sb = new StringBuilder();
			if (dotCount >= 3) {
				dotCount = 0;
			}
			dotCount++;
			for (int i = 0; i < dotCount; i++) {
				sb.append('.');
			}
			dialog.dotsView.setText(sb.toString());
			if (dialog.isShowing()) {
				dialog.dotsHandler.sendEmptyMessageDelayed(1, 300);
			}else{
				// Resetting here makes the next show start again from one dot.
				dotCount=0;
			}
		}
	}
}
