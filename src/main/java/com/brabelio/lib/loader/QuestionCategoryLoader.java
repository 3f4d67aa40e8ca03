/*
 * Loads the question category list in the background and hands it to a Listener: submit starts a
 * QuestionCategoryLoadThread, which calls requestCategories and posts results through the
 * QuestionCategoryHandler2 created in the constructor.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;

import com.brabelio.lib.bean.QtypeList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class QuestionCategoryLoader extends BaseTask {
	/**
	 * Shared with the load thread, which reads the cache under this key, and the handler, which
	 * writes non-empty lists to it.
	 */
	String cacheKey = "questioncategorylist_cache_";
	
	Listener listener;
	
	public static interface Listener extends TaskListener{
		void onLoaded(QtypeList list);
	}

	public QuestionCategoryLoader(AppContext context) {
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
		// Creates the handler only once; the constructor calls this, so later calls return the
		// same instance.
		if(handler == null){
			handler = new QuestionCategoryHandler2(this);
		}
		return handler;
	}
	
	@Override
	public void submit(){
		new QuestionCategoryLoadThread(this).start();
	}

	/**
	 * Network or parse exceptions are caught here and returned as a fresh QtypeList carrying an
	 * error message, so the load thread gets a result instead of an exception.
	 */
	protected QtypeList requestCategories() {
		QtypeList result = new QtypeList();
		Map<String, String> params = new HashMap<String, String>();
		try {
			QuestionCategoryParams2 p = new QuestionCategoryParams2(this);
			String url = "http://manager.example/?g=android&m=questions&a=get_question_types";
			String response = StringUtils.readString(ApiClient.getInstance().getWithParams(url, p));
			result = (QtypeList) QuestionCategoryLoader.this.parseList(response.trim(), QtypeList.class);
		} catch (Exception e) {
			result.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return result;
	}
}
