/*
 * Worker for sign-in. It requires a logged-in user, sends a start message and initialises
 * ApiClient. It then reports the Simple's text on success or the server's error message on
 * failure.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.util.Logger;

class SignInThread extends Thread {
	final SignInTask task;

	SignInThread(final SignInTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (task.context.getUserInfo() == null) {
			task.sendMessage(task.errorCode, "请先登陆");
		} else {
			task.sendMessage(task.startCode, "正在签到");
			try {
				// Runs before requestSignIn, which reads ApiClient.getInstance().
				ApiClient.init(task.context);
				final Simple s = task.requestSignIn();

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
