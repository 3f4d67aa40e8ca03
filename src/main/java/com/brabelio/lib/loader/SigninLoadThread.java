/*
 * Fetches the sign-in list for the logged-in user off the main thread, choosing between the cached
 * copy and a server request, and reports start, success or error to the loader's handler.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.SigninList;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.Logger;

class SigninLoadThread extends Thread {
	final SigninListLoader owner;

	SigninLoadThread(SigninListLoader loader) {
		this.owner = loader;
	}

	@Override
	public void run() {
		// Without user info it sends only an error message and stops, before any start message.
		if(this.owner.context.getUserInfo() == null){
			this.owner.sendMessage(this.owner.errorCode,"请先登陆?");
			return;
		}
		
		this.owner.sendMessage(this.owner.startCode,"正在获取信息列表...");
		
		// The cache is used only when enabled is false and an entry exists under cacheKey.
		if(!this.owner.enabled && CacheManager.peekInstance().isCached(this.owner.cacheKey)){
			SigninList list = (SigninList) CacheManager.peekInstance().load(this.owner.cacheKey);
			this.owner.sendMessage(this.owner.successCode, list);
		}else{
			try {
				ApiClient.init(this.owner.context);
				
				SigninList list = this.owner.requestSigninList();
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
