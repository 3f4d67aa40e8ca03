/*
 * Background thread that gets a CommentList for its CommentRequest owner and reports start,
 * success or error through the owner's sendMessage. The cached list is used instead of the network
 * only when the owner's enabled flag is false and CacheManager holds an entry under cacheKey.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.CommentList;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.Logger;

class ArticleListThread2 extends Thread{

	final CommentRequest owner;
	
	ArticleListThread2(CommentRequest owner){
		this.owner = owner;
	}
	
	public void run(){
		this.owner.sendMessage(this.owner.startCode, "正在获取文章列表...");
		if (!owner.enabled && CacheManager.peekInstance().isCached(owner.cacheKey)) {
			CommentList list = (CommentList) CacheManager.peekInstance().load(owner.cacheKey);
			this.owner.sendMessage(this.owner.successCode, list);
		}else{
			try {
				// ApiClient is initialised with the owner's context before fetchComments runs.
				ApiClient.init(this.owner.context);
				CommentList list = this.owner.fetchComments();
				if(this.owner.isSuccess(list)){
					this.owner.sendMessage(this.owner.successCode, list);
				}else{
					// A list that isSuccess rejects becomes an error message carrying the list's
					// own error_message.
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
