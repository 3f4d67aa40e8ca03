/*
 * Hands the software list from each message not consumed by dispatchMessage to the listener, after
 * saving it to the cache under the loader's cacheKey when it is non-null and non-empty.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.SoftList;
import com.brabelio.lib.core.CacheManager;

class SoftListHandler extends Handler {
	final SoftListLoader owner;

	SoftListHandler(SoftListLoader loader) {
		this.owner = loader;
	}

	@Override
	public void handleMessage(Message msg) {
		if(this.owner.listener != null){
			if(this.owner.dispatchMessage(this.owner.listener,msg)){
				return;
			}
			SoftList list = (SoftList)msg.obj;
			if(list != null && list.getList().size() > 0){
				CacheManager.peekInstance().save(list, this.owner.cacheKey);
			}
			this.owner.listener.onLoaded((SoftList)msg.obj);
		}
	}
}
