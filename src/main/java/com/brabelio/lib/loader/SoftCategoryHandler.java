/*
 * Passes the software category list from each message not consumed by dispatchMessage to the
 * listener's onLoaded; unlike the other list handlers it writes nothing to the cache.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.SoftCategoryList;

class SoftCategoryHandler extends Handler {
	final SoftCategoryLoader owner;

	SoftCategoryHandler(SoftCategoryLoader loader) {
		this.owner = loader;
	}

	@Override
	public void handleMessage(Message msg) {
		if(this.owner.listener != null){
			if(this.owner.dispatchMessage(this.owner.listener,msg)){
				return;
			}
			
			SoftCategoryList list = (SoftCategoryList)msg.obj;
			this.owner.listener.onLoaded(list);
		}
	}
}
