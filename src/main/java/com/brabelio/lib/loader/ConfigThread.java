/*
 * Runs one config load off the main thread. It sends a start message, initialises ApiClient, calls
 * loadConfig, then sends either the list on success or its error_message on failure. Any thrown
 * exception becomes a generic error message.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.ConfigList;
import com.brabelio.lib.util.Logger;

class ConfigThread extends Thread{
	
	final ConfigLoader owner;
	
	ConfigThread(ConfigLoader owner){
		this.owner = owner;
	}
	
	public void run(){
		this.owner.sendMessage(this.owner.startCode, "正在初始化配置参数...");
		try {
			ApiClient.init(this.owner.context);
			ConfigList list = this.owner.loadConfig();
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
