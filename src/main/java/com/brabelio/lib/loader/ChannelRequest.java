/*
 * Loads the channel list. The constructor's three ids only shape the cache key, because
 * ChannelParams sends none of them. submit starts a ChannelThread, which reads the cache or calls
 * fetchChannels, and ChannelHandler caches and forwards the result.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.ChannelList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;

/**
 * 读取资讯频道列表
 *
 */
public class ChannelRequest extends BaseTask {

	ChannelListener listener;
	String cacheKey = "articlelist_cache_";

	public ChannelRequest(AppContext ctx, int cateId, int typeId, int parentId) {
		super(ctx);
		this.handler = createHandler();
		// For cateId 1, typeId 0 and parentId 5 the key is "articlelist_cache_1-0-5". It shares
		// the article list prefix, so only the numeric suffix keeps the two caches apart.
		cacheKey = cacheKey + cateId + "-" + typeId + "-" + parentId;
		CacheManager.getInstance(ctx); //初始化缓存
	}

	public void setListener(ChannelListener listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (handler == null) {
			handler = new ChannelHandler(this);
		}
		return handler;
	}

	@Override
	public void submit() {
		new ChannelThread(this).start();
	}

	/**
	 * 从服务器获取数据并返回
	 * 
	 * @return 返回ChannelList对象
	 */
	protected ChannelList fetchChannels() {
		// Created before the try so that a failure still returns a ChannelList, carrying only the
		// error message.
		ChannelList alist = new ChannelList();
		HashMap<String,String> params = new HashMap<String, String>();
		try {
			ChannelParams listParams = new ChannelParams(this);
			String url = "http://api.example/?g=android&m=articles&a=get_category";
			// Sent with post and an empty parameter map.
			String response = StringUtils.readString(ApiClient.getInstance().post(url, listParams));
			response = StringUtils.decode(response).trim();
			alist = (ChannelList) parseList(response, ChannelList.class);
		} catch (Exception e) {
			alist.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return alist;
	}

	/**
	 * 读取到频道后的监听接口
	 * 
	 * 
	 */
	public interface ChannelListener extends TaskListener {
		public void onLoaded(ChannelList arr);
	}
}
