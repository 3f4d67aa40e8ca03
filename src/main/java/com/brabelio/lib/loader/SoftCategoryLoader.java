/*
 * Loads software categories in the background: submit starts a SoftCategoryLoadThread, which calls
 * requestSoftCategories and posts results to the SoftCategoryHandler created in the constructor.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;

import com.brabelio.lib.bean.SoftCategoryList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SoftCategoryLoader extends BaseTask {
	private String cacheKey = "softcategorylist_cache_";
	
	Listener listener;
	
	public static interface Listener extends TaskListener{
		void onLoaded(SoftCategoryList list);
	}

	public SoftCategoryLoader(AppContext context) {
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
		// The handler is built only once; repeated calls return the same one, bound to the looper
		// of the thread that first created it.
		if(handler == null){
			handler = new SoftCategoryHandler(this);
		}
		return handler;
	}
	
	@Override
	public void submit(){
		new SoftCategoryLoadThread(this).start();
	}

	/**
	 * Catches network and parse exceptions and returns a fresh SoftCategoryList carrying an error
	 * message instead, so the load thread sees a failed result rather than an exception.
	 */
	protected SoftCategoryList requestSoftCategories() {
		SoftCategoryList result = new SoftCategoryList();
		Map<String, String> params = new HashMap<String, String>();
		try {
			SoftCategoryParams p = new SoftCategoryParams(this);
			String url = "http://manager.example/?g=android&m=apps&a=get_app_category";
			String response = StringUtils.readString(ApiClient.getInstance().getWithParams(url, p));
			result = (SoftCategoryList) SoftCategoryLoader.this.parseList(response.trim(), SoftCategoryList.class);
		} catch (Exception e) {
			result.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return result;
	}
}
