/*
 * Delivers order-creation messages on the handler's thread when a listener is set. A success
 * message carries the Order object itself, which goes to onOrderCreated.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.Order;

class CreateOrderHandler extends Handler {
	final CreateOrderTask task;

	CreateOrderHandler(final CreateOrderTask task) {
		this.task = task;
	}

	@Override
	public void handleMessage(final Message msg) {
		if (task.listener != null && !task.dispatchMessage(task.listener, msg)) {
			task.listener.onOrderCreated((Order) msg.obj);
		}
	}
}
