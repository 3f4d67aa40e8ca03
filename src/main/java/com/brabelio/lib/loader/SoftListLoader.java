/*
 * Loads the software list in the background: submit starts a SoftLoadThread, which calls
 * requestSoftList and reports through the SoftListHandler built in the constructor.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;

import com.brabelio.lib.bean.SoftList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SoftListLoader extends BaseTask {
	/**
	 * Shared by SoftLoadThread, which reads the cached list under it, and SoftListHandler, which
	 * stores new non-empty lists under it.
	 */
	String cacheKey = "softlist_cache_";
	
	Listener listener;
	
	public static interface Listener extends TaskListener{
		void onLoaded(SoftList list);
	}

	public SoftListLoader(AppContext context) {
		super(context);
		handler = createHandler();
		CacheManager.getInstance(context);
	}
	
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected android.os.Handler createHandler(){
		if(handler == null){
			handler = new SoftListHandler(this);
		}
		return handler;
	}
	
	@Override
	public void submit(){
		new SoftLoadThread(this).start();
	}

	/**
	 * Exceptions from the request or parsing are caught, leaving a fresh SoftList with an error
	 * message as the result.
	 */
	protected SoftList requestSoftList() {
		SoftList result = new SoftList();
		Map<String, String> params = new HashMap<String, String>();
		try {
			SoftParams p = new SoftParams(this);
			String url = "http://manager.example/?g=android&m=apps&a=get_app_list";
			String response = StringUtils.readString(ApiClient.getInstance().getWithParams(url, p));
			result = (SoftList) SoftListLoader.this.parseList(response.trim(), SoftList.class);
		} catch (Exception e) {
			result.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return result;
	}
}
