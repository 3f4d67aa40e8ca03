/*
 * Loads the sign-in list in the background: submit starts a SigninLoadThread, which calls
 * requestSigninList and posts results to the SigninListHandler made in the constructor.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;

import com.brabelio.lib.bean.SigninList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SigninListLoader extends BaseTask {
	/**
	 * Read by SigninLoadThread when serving from the cache and written by SigninListHandler after
	 * a non-empty load.
	 */
	String cacheKey = "signinlist_cache_";
	
	Listener listener;
	
	public static interface Listener extends TaskListener{
		void onLoaded(SigninList list);
	}

	public SigninListLoader(AppContext context) {
		super(context);
		handler = createHandler();
		// Only getInstance takes the context; the thread and handler later reach the cache through
		// peekInstance.
		CacheManager.getInstance(context);
	}
	
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected android.os.Handler createHandler(){
		if(handler == null){
			handler = new SigninListHandler(this);
		}
		return handler;
	}
	
	@Override
	public void submit(){
		new SigninLoadThread(this).start();
	}

	/**
	 * Failures while fetching or parsing are caught and returned as a fresh SigninList holding an
	 * error message.
	 */
	protected SigninList requestSigninList() {
		SigninList result = new SigninList();
		Map<String, String> params = new HashMap<String, String>();
		try {
			SigninParams p = new SigninParams(this);
			String url = "http://manager.example/?g=android&m=signin&a=signlist";
			String response = StringUtils.readString(ApiClient.getInstance().getWithParams(url, p));
			result = (SigninList) SigninListLoader.this.parseList(response.trim(), SigninList.class);
		} catch (Exception e) {
			result.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return result;
	}
}
