/*
 * Loads frequent questions off the main thread and uses the cache only as an offline fallback. It
 * reports start, success with the total record count, or error through the owner.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.FrequentlyQuestionsList;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.NetworkUtils;

class FrequentlyQuestionsThread extends Thread{
	
	final FrequentlyQuestionsLoader owner;
	
	FrequentlyQuestionsThread(FrequentlyQuestionsLoader owner){
		this.owner = owner;
	}
	
	public void run(){
		this.owner.sendMessage(this.owner.startCode, "正在获取信息列表...");
		// All three must hold to read the cache: no network, enabled false and an entry under
		// cacheKey. For example, a device that is online with a cached list still goes to the
		// server.
		if (!NetworkUtils.isNetworkAvailable(this.owner.context) && !this.owner.enabled && CacheManager.peekInstance().isCached(this.owner.cacheKey)) {
			FrequentlyQuestionsList list = (FrequentlyQuestionsList) CacheManager.peekInstance().load(owner.cacheKey);
			this.owner.sendMessage(this.owner.successCode, list);
		}else{
			try {
				ApiClient.init(this.owner.context);
				FrequentlyQuestionsList list = this.owner.loadFrequentlyQuestions();
				if(this.owner.isSuccess(list)){
					// Unlike the cache path, the network success message also carries
					// getTotalRecord(list).
					this.owner.sendMessage(this.owner.successCode, list, this.owner.getTotalRecord(list));
				}else{
					Logger.error("发现服务器返回的错误"+ list.getError_message());
					this.owner.sendMessage(this.owner.errorCode, list.getError_message());
				}
			} catch (Exception e) {
				e.printStackTrace();
				this.owner.sendMessage(this.owner.errorCode, "系统运行异常");
			}
		}
	}
}
