/*
 * Loads one article's detail by id. submit starts an ArticleDetailThread, which either reads the
 * cached copy or calls fetchArticle, and ArticleDetailHandler passes the Article on to the
 * listener. The cache key is fixed at construction from the id, so the thread and the handler use
 * the same entry.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Article;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.StringUtils;

/**
 * 根据资讯ID获取资讯详情的请求
 *
 */
public class ArticleDetailRequest extends BaseTask {

	ArticleDetailListener listener;
	String cacheKey = "article_cache_";
	String articleId;
	public ArticleDetailRequest(AppContext ctx, String id) {
		super(ctx);
		// The handler binds to the constructing thread's Looper, so the request must be created on
		// a thread that has one.
		this.handler = createHandler();
		this.articleId = id;
		// For id "42" the key becomes "article_cache_42".
		cacheKey = cacheKey + id;
		CacheManager.getInstance(ctx); //初始化缓存
	}

	public void setListener(ArticleDetailListener listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (handler == null) {
			handler = new ArticleDetailHandler(this);
		}
		return handler;
	}

	@Override
	public void submit() {
		new ArticleDetailThread(this).start();
	}

	/**
	 * 从服务器获取数据并返回
	 * 
	 * @return 返回Article对象
	 */
	protected Article fetchArticle() {
		// Created before the try so that a network or parse exception still returns an Article,
		// carrying only the error message.
		Article article = new Article();

		try {
			ArticleDetailParams params = new ArticleDetailParams(this);
			String url = "http://api.example/?g=android&m=articles&a=get_article_detail";
			String response = StringUtils.readString(ApiClient.getInstance().getWithParams(url, params));
			response = StringUtils.decode(response).trim();
			 // This uses parseResponse for a single object, where the list requests use parseList.
			 article = (Article) parseResponse(response, Article.class);
		} catch (Exception e) {
			article.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return article;
	}

	/**
	 * 读取到文章后的监听接口
	 * 
	 * 
	 */
	public interface ArticleDetailListener extends TaskListener {
		public void onLoaded(Article doc);
	}
}
