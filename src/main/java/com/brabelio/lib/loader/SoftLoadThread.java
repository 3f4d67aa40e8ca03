/*
 * Produces the software list for the loader: it posts a start message, then either replays the
 * cached list or fetches one from the server, ending with a success or error message.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.SoftList;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.Logger;

class SoftLoadThread extends Thread {
	final SoftListLoader owner;

	SoftLoadThread(SoftListLoader loader) {
		this.owner = loader;
	}

	@Override
	public void run() {
		this.owner.sendMessage(this.owner.startCode,"正在获取信息列表...");
		
		// The cache is used only when enabled is false and cacheKey has an entry; this path sends
		// no total record count with the list.
		if(!this.owner.enabled && CacheManager.peekInstance().isCached(this.owner.cacheKey)){
			SoftList list = (SoftList) CacheManager.peekInstance().load(this.owner.cacheKey);
			this.owner.sendMessage(this.owner.successCode, list);
		}else{
			try {
				ApiClient.init(this.owner.context);
				
				SoftList list = this.owner.requestSoftList();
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
