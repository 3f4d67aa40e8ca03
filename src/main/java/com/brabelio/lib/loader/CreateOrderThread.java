/*
 * Worker for order creation. It requires a logged-in user, sends a start message and initialises
 * ApiClient. It then sends the Order itself on success, or its error message on failure.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Order;
import com.brabelio.lib.util.Logger;

class CreateOrderThread extends Thread {
	final CreateOrderTask task;

	CreateOrderThread(final CreateOrderTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (task.context.getUserInfo() == null) {
			task.sendMessage(task.errorCode, "未登陆,非法操作!");
		} else {
			task.sendMessage(task.startCode, "正在创建安全支付通道");
			try {
				ApiClient.init(task.context);
				final Order s = task.requestOrder();
				if (task.isSuccess(s)) {
					// The payload is the Order object, not its text; CreateOrderHandler casts it
					// back.
					task.sendMessage(task.successCode, s);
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
