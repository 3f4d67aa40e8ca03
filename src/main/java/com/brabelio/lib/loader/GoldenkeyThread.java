/*
 * Loads Goldenkey status in the background, but only once a user is logged in.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Goldenkey;
import com.brabelio.lib.util.Logger;

class GoldenkeyThread extends Thread{
	
	final GoldenkeyLoader owner;
	
	GoldenkeyThread(GoldenkeyLoader owner){
		this.owner = owner;
	}
	
	public void run(){
		// Without user info no request is made; only a -1 message goes out.
		if(this.owner.context.getUserInfo() == null){
			owner.sendMessage(-1,"请先登陆?");
			return;
		}
		// Sends the literal codes -1, 0 and 1 rather than the owner's startCode, successCode and
		// errorCode fields.
		owner.sendMessage(0,"正在获取信息...");
		try {
			ApiClient.init(this.owner.context);
			Goldenkey info = this.owner.loadGoldenkey();
			if(this.owner.isSuccess(info)){
				this.owner.sendMessage(1,info);
			}else{
				Logger.error("发现服务器返回的错误" + info.getError_message());
				this.owner.sendMessage(-1,info.getError_message());
			}
		}catch (Exception e) {
			e.printStackTrace();
			owner.sendMessage(-1,"系统运行异常");
		}
	}
}
