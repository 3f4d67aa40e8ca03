/*
 * Pulls notices from the server and passes them to a NoticeListener. submit starts a NoticeThread
 * that calls loadNotices off the main thread, and NoticeHandler delivers the outcome.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.NoticeList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class NoticeLoader extends BaseTask {

	public interface NoticeListener extends TaskListener{
		public void onNoticesLoaded(NoticeList notices);
	}
	
	/**
	 * Starts at Java's default of 0 and is sent by NoticeParams as the page parameter.
	 */
	int page;
	private String cacheKey = "noticelist_cache_";
	NoticeListener listener;

	public void setListener(NoticeListener listener){
		this.listener = listener;
	}
	
	public NoticeLoader(AppContext context) {
		super(context);
		// The handler binds to the Looper of the thread constructing this loader, which must have
		// one.
		this.handler = this.createHandler();
		CacheManager.getInstance(context);
	}

	@SuppressLint("HandlerLeak") @Override
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new NoticeHandler(this);
		}
		return this.handler;
	}
	 
	
	@Override
	public void submit() {
		new NoticeThread(this).start();
	}
	

	
	/**
	 * Starts from an empty NoticeList, so a failed request still returns an object carrying the
	 * network error message.
	 */
	protected NoticeList loadNotices(){
		NoticeList list = new NoticeList();
		Map<String,String> params = new HashMap<String,String>();
		try {
			NoticeParams p = new NoticeParams(this);
			String response = StringUtils.readString(ApiClient.getInstance().getWithParams("http://server.quizbank.example/?g=android&m=notice&a=pull", p)).trim();
			list = (NoticeList)this.parseList(response,NoticeList.class);
		} catch (Exception e) {
			list.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return list;
	}
	
}
