/*
 * Passes the update log list from each message not consumed by dispatchMessage to the listener's
 * onLoaded, without caching it.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.UpdateLogList;

class UpdateLogHandler extends Handler {
	final UpdateLogLoader owner;

	UpdateLogHandler(UpdateLogLoader loader) {
		this.owner = loader;
	}

	@Override
	public void handleMessage(Message msg) {
		if(this.owner.listener != null){
			if(this.owner.dispatchMessage(this.owner.listener,msg)){
				return;
			}
			this.owner.listener.onLoaded((UpdateLogList)msg.obj);
		}
	}
}
