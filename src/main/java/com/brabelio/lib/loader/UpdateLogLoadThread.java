/*
 * Fetches the update log from the server on a background thread and reports start, success or
 * error to the loader's handler; unlike the list loaders, success carries no total record count.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.UpdateLogList;
import com.brabelio.lib.util.Logger;

class UpdateLogLoadThread extends Thread {
	final UpdateLogLoader owner;

	UpdateLogLoadThread(UpdateLogLoader loader) {
		this.owner = loader;
	}

	@Override
	public void run() {
		this.owner.sendMessage(this.owner.startCode,"下在获取更新日志...");
		
		try {
			ApiClient.init(this.owner.context);
			
			UpdateLogList list = this.owner.requestUpdateLog();
			if(this.owner.isSuccess(list)){
				this.owner.sendMessage(this.owner.successCode,list);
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
