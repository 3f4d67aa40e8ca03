/*
 * Worker for an update check with no preconditions. It always sends a start message and
 * initialises ApiClient, then reports the Simple's text on success or the server's error message
 * on failure.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.util.Logger;

class UpdateCheckThread extends Thread {
	final UpdateCheckTask task;

	UpdateCheckThread(final UpdateCheckTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.sendMessage(task.startCode, "正在提交");
		try {
			ApiClient.init(task.context);
			final Simple s = task.requestUpdateCheck();
			if (task.isSuccess(s)) {
				task.sendMessage(task.successCode, s.toString());
			} else {
				Logger.error("发现服务器返回的错误" + s.getError_message());
				task.sendMessage(task.errorCode, s.getError_message());
			}
		} catch (Exception e) {
			e.printStackTrace();
			task.sendMessage(task.errorCode, "系统运行异常");
		}
	}

}
