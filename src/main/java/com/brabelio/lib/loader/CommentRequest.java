/*
 * Loads one page of comments for an article. submit starts an ArticleListThread2 with this
 * request, and fetchComments builds its parameters with ArticleListParams2. CommentHandler caches
 * non-empty results and passes them to the listener.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.CommentList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;

/**
 * 读取评论列表
 */
public class CommentRequest extends BaseTask {

	CommentListener listener;
	String cacheKey = "commentlist_cache_";

	int articleId;
	int page;

	String keyword = "";
	String tag = "";

	public CommentRequest(AppContext ctx, int articleId, int page) {
		super(ctx);
		// The handler binds to the constructing thread's Looper, so the request must be created on
		// a thread that has one.
		this.handler = createHandler();
		this.articleId = articleId;
		this.page = page;
		// For articleId 12 and page 1 the key is "commentlist_cache_12-1".
		cacheKey = cacheKey +  articleId + "-" + page;
		// Must run before ArticleListThread2 or CommentHandler calls CacheManager.getInstance.
		CacheManager.getInstance(ctx); //初始化缓存
	}

	public void setListener(CommentListener listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (handler == null) {
			handler = new CommentHandler(this);
		}
		return handler;
	}

	@Override
	public void submit() {
		new ArticleListThread2(this).start();
	}

	/**
	 * 从服务器获取数据并返回
	 * 
	 * @return 返回CommentList对象
	 */
	protected CommentList fetchComments() {
		// Created before the try so that a network or parse exception returns this empty
		// CommentList, with only the error message set.
		CommentList commentList = new CommentList();
		HashMap<String,String> params = new HashMap<String, String>();
		try {
			ArticleListParams2 listParams = new ArticleListParams2(this);
			String url = "http://api.example/?g=android&m=comment";
			String response = StringUtils.readString(ApiClient.getInstance().getWithParams(url, listParams));
			response = StringUtils.decode(response).trim();
			commentList = (CommentList) parseList(response, CommentList.class);
		} catch (Exception e) {
			commentList.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return commentList;
	}

	/**
	 * 评论读取完毕后的监听接口
	 */
	public interface CommentListener extends TaskListener {
		public void onLoaded(CommentList doc);
	}
}
