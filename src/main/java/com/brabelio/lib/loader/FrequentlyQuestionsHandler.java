/*
 * Delivers FrequentlyQuestionsLoader results to its listener on the handler's thread and caches
 * lists that have items.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.FrequentlyQuestionsList;
import com.brabelio.lib.core.CacheManager;

class FrequentlyQuestionsHandler extends Handler{

	final FrequentlyQuestionsLoader owner;
	
	FrequentlyQuestionsHandler(FrequentlyQuestionsLoader owner){
		super();
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (this.owner.listener == null)
			return;
		if (this.owner.dispatchMessage(this.owner.listener, msg))
			return;
		FrequentlyQuestionsList list = (FrequentlyQuestionsList)msg.obj;
		// Only lists with at least one item are saved under cacheKey, so an empty reply never
		// overwrites an earlier cached list; a null list is still passed to the listener.
		if(list != null && list.getList().size() > 0)
			CacheManager.peekInstance().save(list, this.owner.cacheKey);
		this.owner.listener.onFrequentlyQuestionsLoaded(list);
	}

}
