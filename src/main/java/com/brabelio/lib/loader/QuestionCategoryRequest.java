/*
 * Loads the question categories. submit starts a QuestionCategoryThread, which always calls
 * fetchCategories, stores the list through CategoryDao and reports through sendMessage.
 * QuestionCategoryHandler then hands the list to the listener. The constructor creates the handler
 * and initialises the cache manager.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.CategoryList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;

/**
 * 读取问题的分类
 *
 */
public class QuestionCategoryRequest extends BaseTask {

	QuestionCategoryListener listener;

	private String cacheKey = "questioncategorylist_cache_";

	public QuestionCategoryRequest(AppContext ctx) {
		super(ctx);
		// The handler binds to the constructing thread's Looper, so construction needs a thread
		// that has one.
		this.handler = createHandler();
		CacheManager.getInstance(ctx); //初始化缓存
	}

	public void setListener(QuestionCategoryListener listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (handler == null) {
			handler = new QuestionCategoryHandler(this);
		}
		return handler;
	}


	@Override
	public void submit() {
		new QuestionCategoryThread(this).start();
	}

	/**
	 * Fetches with getWithParams and an empty parameter map. On a network or parse exception it
	 * returns an empty CategoryList that carries only an error message.
	 */
	protected CategoryList fetchCategories() {
		CategoryList catlist = new CategoryList();
		HashMap<String,String> params = new HashMap<String, String>();
		try {
			QuestionCategoryParams listParams = new QuestionCategoryParams(this);
			String url = "http://api.example/?g=android&m=questions&a=get_question_category";
			String response = StringUtils.readString(ApiClient.getInstance().getWithParams(url, listParams));
			response = StringUtils.decode(response).trim();
			 catlist = (CategoryList) parseList(response, CategoryList.class);
		} catch (Exception e) {
			catlist.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return catlist;
	}


	/**
	 * 读取完毕后的监听接口
	 * 
	 * 
	 */
	public interface QuestionCategoryListener extends TaskListener {
		public void onLoaded(CategoryList arr);
	}
}
