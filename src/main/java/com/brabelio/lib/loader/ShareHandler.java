/*
 * Delivers ShareTask's messages to its ShareListener on the handler's thread; messages that
 * dispatchMessage does not consume are treated as the share result.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.util.StringUtils;

class ShareHandler
extends Handler
{
	final ShareTask owner;
	
	ShareHandler(ShareTask owner) {
		super();
		this.owner = owner;	
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (owner.listener != null) {
			if (!owner.dispatchMessage(owner.listener, msg)) {
				// The payload is cast to String; ActionThread sends the response's toString text,
				// which toInt turns into the int result, so "1" gives 1.
				String result = (String) msg.obj;
				owner.listener.onShareResult(StringUtils.toInt(result));
			}
		}
	}
}
