/*
 * Downloads the questions of one category page by page: submit starts a QuestionDownloadThread,
 * which calls downloadQuestions repeatedly and reports each page through the QuestionListHandler.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;

import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class QuestionListLoader extends BaseTask {
	/**
	 * Message code for a single downloaded page; the handler compares msg.what with it to choose
	 * onPage over onFinished.
	 */
	protected final int pageWhat = 2;
	
	Listener listener;
	int categoryId;
	private String cacheKey = "questionlist_cache_";
	boolean autoPage = false;
	/**
	 * Page to request next; QuestionParams reads it whenever a request is built, and the download
	 * thread increments it between pages and resets it to 1 after the last page.
	 */
	int page = 1;
	
	public static interface Listener extends TaskListener{
		public void onPage(QuestionList list,int count,int total);
		public void onFinished();
	}

	public QuestionListLoader(AppContext context, int categoryId) {
		super(context);
		handler = createHandler();
		this.categoryId = categoryId;
		this.page = 1;
		// Set to true, so the download thread keeps fetching pages until one holds fewer than 100
		// questions or all records are in.
		this.autoPage = true;
		// For categoryId 7 the key becomes questionlist_cache_7-1, since page is already 1 here.
		this.cacheKey += this.categoryId + "-" + this.page ;
		CacheManager.getInstance(context);
	}
	
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected android.os.Handler createHandler(){
		if(handler == null){
			handler = new QuestionListHandler(this);
		}
		
		return handler;
	}
	
	@Override
	public void submit(){
		new QuestionDownloadThread(this).start();
	}

	/**
	 * Exceptions are caught and returned as a fresh QuestionList with an error message, which the
	 * download thread treats as a failed page.
	 */
	protected QuestionList downloadQuestions() {
		QuestionList result = new QuestionList();
		Map<String, String> params = new HashMap<String, String>();
		try {
			QuestionParams p = new QuestionParams(this);
			String url = "http://manager.example/?g=android&m=questions&a=download";
			String response = StringUtils.readString(ApiClient.getInstance().getWithParams(url, p));
			result = (QuestionList) QuestionListLoader.this.parseList(response.trim(), QuestionList.class);
		} catch (Exception e) {
			result.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return result;
	}
}
