/*
 * Runs one category fetch off the caller's thread: it posts a start message, then either replays
 * the cached list or requests a new one from the server, and ends with a success or error message
 * for the loader's handler.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.QtypeList;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.Logger;

class QuestionCategoryLoadThread extends Thread {
	final QuestionCategoryLoader owner;

	QuestionCategoryLoadThread(QuestionCategoryLoader loader) {
		this.owner = loader;
	}

	@Override
	public void run() {
		this.owner.sendMessage(this.owner.startCode,"正在获取信息列表...");
		
		// The cache is read only when the loader's enabled flag is false and an entry exists under
		// cacheKey; otherwise the server is asked.
		if(!this.owner.enabled && CacheManager.peekInstance().isCached(this.owner.cacheKey)){
			QtypeList list = (QtypeList) CacheManager.peekInstance().load(this.owner.cacheKey);
			this.owner.sendMessage(this.owner.successCode, list);
		}else{
			try {
				ApiClient.init(this.owner.context);
				
				QtypeList list = this.owner.requestCategories();
				if(this.owner.isSuccess(list)){
					this.owner.sendMessage(this.owner.successCode,list,this.owner.getTotalRecord(list));
				}else{
					Logger.error("发现服务器返回的错误" + list.getError_message());
					this.owner.sendMessage(this.owner.errorCode,list.getError_message());
				}
			} catch (Exception e) {
				e.printStackTrace();
				this.owner.sendMessage(this.owner.errorCode,"系统运行异常");
			}
		}
	}
}
