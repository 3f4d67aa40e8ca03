/*
 * Downloads the user's saved practice answers and hands them to a PracticeListener. submit starts
 * a PracticeThread, which requires a logged-in user, calls loadPractices and imports what arrives.
 * PracticeHandler then delivers the list.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.PracticeList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

public class PracticeLoader extends BaseTask {

	public interface PracticeListener extends TaskListener{
		public void onPracticesLoaded(PracticeList practices);
	}
	
	PracticeListener listener;

	public void setListener(PracticeListener listener){
		this.listener = listener;
	}
	
	public PracticeLoader(AppContext context) {
		super(context);
		// The handler binds to the Looper of the constructing thread.
		this.handler = this.createHandler();
	}

	@SuppressLint("HandlerLeak") @Override
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new PracticeHandler(this);
		}
		return this.handler;
	}
	 
	@Override
	public void submit() {
		new PracticeThread(this).start();
	}
	

	
	/**
	 * Posts the empty PracticeParams map. A thrown exception leaves a fresh list carrying the
	 * network error message, so a failed request still yields a list object.
	 */
	protected PracticeList loadPractices(){
		PracticeList list = new PracticeList();
		
		try {
			PracticeParams param = new PracticeParams(this);
			String response = StringUtils.readString(ApiClient.getInstance().post("http://server.quizbank.example/?g=android&m=questions&a=download_user_answers", param)).trim();
			list = (PracticeList)this.parseList(response,PracticeList.class);
		} catch (Exception e) {
			list.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return list;
	}
	
}
