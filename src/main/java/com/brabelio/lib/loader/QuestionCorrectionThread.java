/*
 * Worker for a correction report. It needs only a non-empty error type and does no login check. It
 * then sends a start message, initialises ApiClient, and reports the Simple's text or the server's
 * error message.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

class QuestionCorrectionThread extends Thread {
	final QuestionCorrectionTask task;

	QuestionCorrectionThread(final QuestionCorrectionTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (StringUtils.isEmpty(task.errorType)) {
			task.sendMessage(task.errorCode, "请选择错误类型!");
		} else {
			task.sendMessage(task.startCode, "操作进行中...");
			try {
				// Runs before requestCorrection, which reads ApiClient.getInstance().
				ApiClient.init(task.context);
				final Simple s = task.requestCorrection();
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
