/*
 * Loads one page of articles for a search condition. The constructor copies the category, page,
 * tag and keyword from the condition and fixes the cache key. submit starts an ArticleListThread,
 * which reads the cache or calls fetchArticleList, and ArticleListHandler caches non-empty results
 * and passes them to the listener.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.ArticleList;
import com.brabelio.lib.bean.KeyWord;
import com.brabelio.lib.bean.SearchCondition;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;

/**
 * 读取资讯列表
 *
 *
 */
public class ArticleListRequest extends BaseTask {

	ArticleListListener listener;

	String cacheKey = "articlelist_cache_";
	int cateId;
	int page;
	/**
	 * Stays empty when the condition has no keyword; otherwise it holds the keyword's toString
	 * value.
	 */
	String keyword = "";
	String tag = "";

	public ArticleListRequest(AppContext ctx, SearchCondition condition, int page) {
		super(ctx);
		// The handler binds to the constructing thread's Looper, so construction needs a thread
		// that has one.
		this.handler = createHandler();

		this.cateId = condition.getCateId(); //读取类别
		this.page = page;
		// The tag is taken exactly as the condition returns it, replacing the "" default even when
		// that value is null.
		this.tag = condition.getTag();
		KeyWord keyword = condition.getKeyword();
		if (null != keyword) {
			this.keyword = keyword.toString();
		}

		Logger.error("cateId = " + cateId);
		// The key uses only category and page; for example, cateId 3 and page 2 give
		// "articlelist_cache_3-2". Keyword and tag are not part of the key, so searches that
		// differ only in those share one cache entry.
		cacheKey = cacheKey + cateId + "-" + page;
		CacheManager.getInstance(ctx); //初始化缓存
	}

	public void setListener(ArticleListListener listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (handler == null) {
			handler = new ArticleListHandler(this);
		}
		return handler;
	}

	@Override
	public void submit() {
		new ArticleListThread(this).start();
	}

	/**
	 * 从服务器获取数据并返回
	 * 
	 * @return 返回ArticleList对象
	 */
	protected ArticleList fetchArticleList() {
		ArticleList articleList = new ArticleList();
		HashMap<String,String> params = new HashMap<String, String>();

		try {
			ArticleListParams listParams = new ArticleListParams(this);
			String url = "http://api.example/?g=android&m=articles&a=get_article_list";
			// Parameters are sent with getWithParams, whereas the answer and channel requests use
			// post.
			String response = StringUtils.readString(ApiClient.getInstance().getWithParams(url, listParams));
			response = StringUtils.decode(response).trim();
			articleList = (ArticleList) parseList(response, ArticleList.class);
		} catch (Exception e) {
			articleList.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return articleList;
	}

	/**
	 * 搜索完毕后的监听接口
	 * 
	 * 
	 */
	public interface ArticleListListener extends TaskListener {
		public void onLoaded(ArticleList doc);
	}
}
