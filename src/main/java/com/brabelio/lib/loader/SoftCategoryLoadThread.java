/*
 * Requests the software category list from the server on every run, with no cache check, and
 * reports start, success with the total record count, or the error message to the loader's
 * handler.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.SoftCategoryList;
import com.brabelio.lib.util.Logger;

class SoftCategoryLoadThread extends Thread {
	final SoftCategoryLoader owner;

	SoftCategoryLoadThread(SoftCategoryLoader loader) {
		this.owner = loader;
	}

	@Override
	public void run() {
		this.owner.sendMessage(this.owner.startCode,"正在获取信息列表...");
		
		try {
			// Runs before the request because requestSoftCategories gets its client from
			// ApiClient.getInstance().
			ApiClient.init(this.owner.context);
			
			SoftCategoryList list = this.owner.requestSoftCategories();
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
