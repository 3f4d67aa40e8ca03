/*
 * Runs one notice pull off the main thread. It reports start, then the list on success, its
 * error_message on failure, or a generic error message if anything throws.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.NoticeList;
import com.brabelio.lib.util.Logger;

class NoticeThread extends Thread{
	
	final NoticeLoader owner;
	
	NoticeThread(NoticeLoader owner){
		this.owner = owner;
	}
	
	public void run(){
		this.owner.sendMessage(this.owner.startCode, "正在获取文章列表...");
		try {
			// ApiClient is initialised with the owner's context before loadNotices uses its
			// instance.
			ApiClient.init(this.owner.context);
			NoticeList list = this.owner.loadNotices();
			if(this.owner.isSuccess(list)){
				this.owner.sendMessage(this.owner.successCode, list);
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
