/*
 * Fetches the frequently asked questions list and hands it to a FrequentlyQuestionsListener.
 * submit starts a FrequentlyQuestionsThread, which either reads the cache or calls
 * loadFrequentlyQuestions. FrequentlyQuestionsHandler then delivers the outcome and saves
 * non-empty lists under cacheKey, the same key the thread reads back.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.FrequentlyQuestionsList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class FrequentlyQuestionsLoader extends BaseTask {

	public interface FrequentlyQuestionsListener extends TaskListener{
		public void onFrequentlyQuestionsLoaded(FrequentlyQuestionsList frequentlyQuestions);
	}
	
	FrequentlyQuestionsListener listener;
	/**
	 * Shared key: the handler writes the cache under it and the thread reads from it, so both must
	 * keep using this field.
	 */
	String cacheKey = "frequentlyquestionlist_cache_";

	public void setListener(FrequentlyQuestionsListener listener){
		this.listener = listener;
	}
	
	public FrequentlyQuestionsLoader(AppContext context) {
		super(context);
		// The handler binds to the Looper of the thread constructing this loader.
		this.handler = this.createHandler();
		// enabled is cleared so the thread may fall back to the cached list when the network is
		// unavailable.
		this.enabled = false;
		CacheManager.getInstance(context);
	}

	@SuppressLint("HandlerLeak") @Override
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new FrequentlyQuestionsHandler(this);
		}
		return this.handler;
	}
	 
	@Override
	public void submit() {
		new FrequentlyQuestionsThread(this).start();
	}
	

	
	/**
	 * On an exception, the fresh empty list is returned carrying a network error message instead
	 * of parsed data.
	 */
	protected FrequentlyQuestionsList loadFrequentlyQuestions(){
		FrequentlyQuestionsList list = new FrequentlyQuestionsList();
		Map<String,String> params = new HashMap<String,String>();
		try {
			FrequentlyQuestionsParams p = new FrequentlyQuestionsParams(this);
			String response = StringUtils.readString(ApiClient.getInstance().getWithParams("http://server.quizbank.example/?g=android&m=index&a=get_frenquently_questions", p)).trim();
			list = (FrequentlyQuestionsList)this.parseList(response,FrequentlyQuestionsList.class);
		} catch (Exception e) {
			list.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return list;
	}
	
}
