/*
 * Passes GoldenkeyUnbinder's thread messages to its listener on the handler's thread. Messages
 * that the task's dispatchMessage does not consume become the unbind result, with msg.obj cast to
 * Goldenkey. Every message is dropped while no listener is set.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.Goldenkey;

class GoldenkeyUnbindHandler extends Handler {

	final GoldenkeyUnbinder owner;
	
	GoldenkeyUnbindHandler(GoldenkeyUnbinder owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// 如果监听不为空
		if (owner.listener != null) {
			// 处理父类的线程消息
			if (!owner.dispatchMessage(owner.listener, msg)) {
				// 对自己线程所需要的特殊功能
				owner.listener.onUnbindResult((Goldenkey) msg.obj);
			}
		}
	}
}
