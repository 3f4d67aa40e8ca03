/*
 * Turns the question download's messages into listener calls: messages whose what equals pageWhat
 * go to onPage with arg1 as the running question count and arg2 as the total, and other messages
 * not consumed by dispatchMessage go to onFinished.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.QuestionList;

class QuestionListHandler extends Handler {
	final QuestionListLoader owner;

	QuestionListHandler(QuestionListLoader loader) {
		this.owner = loader;
	}

	@Override
	public void handleMessage(Message msg) {
		if(owner.listener != null){
			if(owner.dispatchMessage(owner.listener,msg)){
				return;
			}
			QuestionList list = (QuestionList)msg.obj;
			if(msg.what == this.owner.pageWhat){
				int count = msg.arg1;
				int total = msg.arg2;
				owner.listener.onPage(list,count,total);
			}else{
				owner.listener.onFinished(); 
			}
		}
	}
}
