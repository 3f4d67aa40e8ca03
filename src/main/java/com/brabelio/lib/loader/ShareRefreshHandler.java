/*
 * Backs ShareTask.recordHandler and starts the share-record upload thread for each message it
 * receives, whatever the message contains.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

class ShareRefreshHandler extends Handler {

    final ShareTask owner;
	
	ShareRefreshHandler(ShareTask owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Each message starts a new ActionThread, so two completions start two uploads.
		owner.runOperation();
	}
}
