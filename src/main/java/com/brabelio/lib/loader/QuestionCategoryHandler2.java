/*
 * Receives the question category loader's messages on the thread that built the loader, saves any
 * non-null, non-empty category list to the cache under the loader's cacheKey, then passes the list
 * to the listener's onLoaded.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.QtypeList;
import com.brabelio.lib.core.CacheManager;

class QuestionCategoryHandler2 extends Handler {
	final QuestionCategoryLoader owner;

	QuestionCategoryHandler2(QuestionCategoryLoader loader) {
		this.owner = loader;
	}

	@Override
	public void handleMessage(Message msg) {
		if(this.owner.listener != null){
			if(this.owner.dispatchMessage(this.owner.listener,msg)){
				return;
			}
			
			QtypeList list = (QtypeList)msg.obj;
			// A null or empty list is not saved, so an empty reply never replaces a stored list.
			if(list != null && list.getList().size() > 0){
				CacheManager.peekInstance().save(list, this.owner.cacheKey);
			}
			this.owner.listener.onLoaded((QtypeList)msg.obj);
		}
	}
}
