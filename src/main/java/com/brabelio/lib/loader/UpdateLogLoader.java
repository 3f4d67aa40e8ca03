/*
 * Loads update log entries from a given start time: the start time is stored, sent by
 * UpdateLogParams and folded into cacheKey, and submit runs an UpdateLogLoadThread that calls
 * requestUpdateLog.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;

import com.brabelio.lib.bean.UpdateLogList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class UpdateLogLoader extends BaseTask {
	private String cacheKey = "update_log";
	
	String startTime;
	
	Listener listener;
	
	public static interface Listener extends TaskListener{
		void onLoaded(UpdateLogList list);
	}

	public UpdateLogLoader(AppContext context,String startTime) {
		super(context);
		handler = createHandler();
		// For a start time S the key becomes update_log-S; a null start time gives update_log-null
		// through string concatenation.
		this.cacheKey += "-" + startTime;
		this.startTime = startTime;
		CacheManager.getInstance(context);
	}
	
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected android.os.Handler createHandler(){
		if(handler == null){
			handler = new UpdateLogHandler(this);
		}
		return handler;
	}
	
	@Override
	public void submit(){
		new UpdateLogLoadThread(this).start();
	}

	/**
	 * Exceptions are caught and turned into a fresh UpdateLogList with an error message, so the
	 * load thread receives a result rather than an exception.
	 */
	protected UpdateLogList requestUpdateLog() {
		UpdateLogList result = new UpdateLogList();
		Map<String, String> params = new HashMap<String, String>();
		try {
			UpdateLogParams p = new UpdateLogParams(this);
			String url = "http://manager.example/?g=android&m=update&a=log";
			String response = StringUtils.readString(ApiClient.getInstance().getWithParams(url, p));
			result = (UpdateLogList) UpdateLogLoader.this.parseList(response.trim(), UpdateLogList.class);
		} catch (Exception e) {
			result.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return result;
	}
}
