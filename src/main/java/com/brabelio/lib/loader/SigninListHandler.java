/*
 * Delivers sign-in list results to the listener on the loader's handler thread, first saving any
 * non-null, non-empty list to the cache under the loader's cacheKey so a later cache-served load
 * can return it.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.SigninList;
import com.brabelio.lib.core.CacheManager;

class SigninListHandler extends Handler {
	final SigninListLoader owner;

	SigninListHandler(SigninListLoader loader) {
		this.owner = loader;
	}

	@Override
	public void handleMessage(Message msg) {
		if(this.owner.listener != null){
			if(this.owner.dispatchMessage(this.owner.listener,msg)){
				return;
			}
			
			SigninList list = (SigninList)msg.obj;
			if(list != null && list.getList().size() > 0){
				CacheManager.peekInstance().save(list, this.owner.cacheKey);
			}
			this.owner.listener.onLoaded((SigninList)msg.obj);
		}
	}
}
