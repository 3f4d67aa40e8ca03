/*
 * Passes PracticeLoader results on the handler's thread to onPracticesLoaded, unless no listener
 * is set or dispatchMessage has already handled the message.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.PracticeList;

class PracticeHandler extends Handler{

	final PracticeLoader owner;
	
	PracticeHandler(PracticeLoader owner){
		super();
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (this.owner.listener == null) return;
		if(this.owner.dispatchMessage(this.owner.listener, msg))return;
		PracticeList list = (PracticeList)msg.obj;
		this.owner.listener.onPracticesLoaded(list);
	}

}
