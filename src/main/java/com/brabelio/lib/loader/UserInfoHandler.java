/*
 * Delivers the UserInfo from each message not consumed by dispatchMessage to the listener's
 * onLoaded, on the loader's handler thread.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.UserInfo;

class UserInfoHandler extends Handler {
	final UserInfoLoader owner;

	UserInfoHandler(UserInfoLoader loader) {
		this.owner = loader;
	}

	@Override
	public void handleMessage(Message msg) {
		if(this.owner.listener != null){
			if(this.owner.dispatchMessage(this.owner.listener,msg)){
				return;
			}
			
			this.owner.listener.onLoaded((UserInfo)msg.obj);
		}
	}
}
