/*
 * Loads the system configuration from the server and hands it to a ConfigListener. submit starts a
 * ConfigThread, which calls loadConfig off the main thread. ConfigHandler then delivers the
 * resulting messages to the listener. The constructor builds the handler and calls
 * CacheManager.getInstance with the context.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.ConfigList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ConfigLoader extends BaseTask {

	private String cacheKey = "system_config";

	public interface ConfigListener extends TaskListener{
		public void onConfigLoaded(ConfigList config);
	}
	
	ConfigListener listener;
	

	public void setListener(ConfigListener listener){
		this.listener = listener;
	}
	
	public ConfigLoader(AppContext context) {
		super(context);
		// ConfigHandler uses Handler's no-argument constructor, so it binds to the Looper of the
		// thread that builds this loader; that thread must have a Looper.
		this.handler = this.createHandler();
		CacheManager.getInstance(context);
	}

	@SuppressLint("HandlerLeak") @Override
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new ConfigHandler(this);
		}
		return this.handler;
	}
	 
	
	@Override
	public void submit() {
		new ConfigThread(this).start();
	}
	

	
	/**
	 * Starts from an empty ConfigList, so a failure before parsing still returns an object whose
	 * network error message ConfigThread can report.
	 */
	protected ConfigList loadConfig(){
		ConfigList list = new ConfigList();
		Map<String,String> params = new HashMap<String,String>();
		try {
			ConfigParams p = new ConfigParams(this);
			String response = StringUtils.readString(ApiClient.getInstance().getWithParams("http://server.quizbank.example/?g=android&m=config&a=load", p)).trim();
			list = (ConfigList)this.parseList(response,ConfigList.class);
		} catch (Exception e) {
			list.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return list;
	}
	
}
