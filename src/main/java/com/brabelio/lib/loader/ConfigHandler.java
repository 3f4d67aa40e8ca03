/*
 * Main-thread handler for ConfigLoader: it drops messages when no listener is set, leaves messages
 * claimed by the owner's dispatchMessage to it, and passes the rest to onConfigLoaded as a
 * ConfigList.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.ConfigList;

class ConfigHandler extends Handler {
	
	final ConfigLoader owner;
	
	ConfigHandler(ConfigLoader owner){
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (this.owner.listener == null)
			return;
		if (this.owner.dispatchMessage(this.owner.listener, msg))
			return;
		this.owner.listener.onConfigLoaded((ConfigList)msg.obj);
	}
}
