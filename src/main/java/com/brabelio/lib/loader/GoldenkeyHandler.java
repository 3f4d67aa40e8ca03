/*
 * Passes GoldenkeyLoader messages to its listener: nothing happens without a listener or when
 * dispatchMessage claims the message, otherwise onGoldenkeyLoaded gets the Goldenkey.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.Goldenkey;

class GoldenkeyHandler extends Handler {
	
	final GoldenkeyLoader owner;
	
	GoldenkeyHandler(GoldenkeyLoader owner){
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (this.owner.listener == null)
			return;
		if (this.owner.dispatchMessage(this.owner.listener, msg))
			return;
		this.owner.listener.onGoldenkeyLoaded((Goldenkey)msg.obj);
	}
}
