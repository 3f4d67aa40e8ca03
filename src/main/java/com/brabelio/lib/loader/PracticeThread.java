/*
 * Downloads practice records for the logged-in user, stores them through PracticeDao, then calls
 * QuestionDao.init. It reports the outcome together with the total record count.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.PracticeList;
import com.brabelio.lib.dao.PracticeDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.util.Logger;

class PracticeThread extends Thread{
	
	final PracticeLoader owner;
	
	PracticeThread(PracticeLoader owner){
		this.owner = owner;
	}
	
	public void run(){
		// No request is made without user info; the listener only receives an error message.
		if(this.owner.context.getUserInfo() == null){
			owner.sendMessage(owner.errorCode, "用户没有登陆吧?");
			return;
		}
		
		owner.sendMessage(owner.startCode, "正在下载练习记录");

		try {
			ApiClient.init(owner.context);
			PracticeList list = this.owner.loadPractices();
			if(this.owner.isSuccess(list)){
				// Imports only when both the reported total and this list are non-empty, so an
				// empty reply still succeeds without touching either DAO.
				if(this.owner.getTotalRecord(list) > 0 && list.getList().size() > 0){
					PracticeDao.importPractices(list.getList());
					QuestionDao.init();
				}
				owner.sendMessage(owner.successCode,list,this.owner.getTotalRecord(list));
			}else{
				Logger.error("发现服务器返回的错误" + list.getError_message());
				owner.sendMessage(owner.errorCode,list.getError_message());
			}
		}catch (Exception e) {
			e.printStackTrace();
			owner.sendMessage(owner.errorCode,"系统运行异常");
		}
	}
}
