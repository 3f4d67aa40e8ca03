package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

/**
 * Passes results of an AnalysisLoader on to its listener as a String.
 */
class StringMessageHandler extends Handler {
	final AnalysisLoader owner;

	StringMessageHandler(AnalysisLoader owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if(this.owner.listener != null){
			// A true result means the base class handled the message, so onAnalysisReceived is skipped.
			if(owner.dispatchMessage(owner.listener,msg)){
				return;
			}
			
			this.owner.listener.onAnalysisReceived((String)msg.obj);
		}
	}
}
