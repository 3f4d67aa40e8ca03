/*
 * Delivers NoticeLoader results: nothing happens without a listener or when dispatchMessage claims
 * the message, otherwise onNoticesLoaded gets the NoticeList.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.NoticeList;

class NoticeHandler extends Handler{

	final NoticeLoader owner;
	
	NoticeHandler(NoticeLoader owner){
		super();
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (this.owner.listener == null) return;
		if(this.owner.dispatchMessage(this.owner.listener, msg))return;
		this.owner.listener.onNoticesLoaded((NoticeList)msg.obj);
	}

}
