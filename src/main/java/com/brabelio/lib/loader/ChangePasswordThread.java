/*
 * Worker for a password reset. It refuses when a user is already logged in or the user name is
 * empty. Otherwise it sends a start message, initialises ApiClient, and reports either the reply's
 * text or the server's error through the task's handler.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

class ChangePasswordThread extends Thread {
	final PasswordResetTask task;

	ChangePasswordThread(final PasswordResetTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Unlike the other tasks, this one requires that no user is logged in.
		if (task.context.getUserInfo() != null) {
			task.sendMessage(task.errorCode, "非法操作!");
		} else if (StringUtils.isEmpty(task.userName)) {
			task.sendMessage(task.errorCode, "请正确填写用户名");
		} else {
			task.sendMessage(task.startCode, "操作进行中...");
			try {
				ApiClient.init(task.context);
				final Simple s = task.requestPasswordReset();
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

}
