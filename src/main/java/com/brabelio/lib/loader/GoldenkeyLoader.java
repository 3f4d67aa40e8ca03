/*
 * Fetches the user's Goldenkey status and delivers it to a GoldenkeyListener. submit starts a
 * GoldenkeyThread, which first checks for a logged-in user and then calls loadGoldenkey.
 * GoldenkeyHandler passes the result on to the listener.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Goldenkey;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class GoldenkeyLoader extends BaseTask {

	public interface GoldenkeyListener extends TaskListener{
		public void onGoldenkeyLoaded(Goldenkey goldenkey);
	}
	
	GoldenkeyListener listener;

	public void setListener(GoldenkeyListener listener){
		this.listener = listener;
	}
	
	public GoldenkeyLoader(AppContext context) {
		super(context);
		// The handler binds to the Looper of the constructing thread, which must have one.
		this.handler = this.createHandler();
	}

	@SuppressLint("HandlerLeak") @Override
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new GoldenkeyHandler(this);
		}
		return this.handler;
	}
	 
	
	@Override
	public void submit() {
		new GoldenkeyThread(this).start();
	}
	

	
	/**
	 * Posts an empty GoldenkeyParams map and parses the reply with parseResponse as a single
	 * object, not a list. On an exception, the pre-built Goldenkey carries the network error
	 * message instead.
	 */
	protected Goldenkey loadGoldenkey(){
		Goldenkey item = new Goldenkey();
		Map<String,String> params = new HashMap<String,String>();
		try {
			GoldenkeyParams param = new GoldenkeyParams(this);	
			String response = StringUtils.readString(ApiClient.getInstance().post("http://server.quizbank.example/?g=android&m=goldenkey&a=get_status", param)).trim();
			item = (Goldenkey)this.parseResponse(response,Goldenkey.class);
		} catch (Exception e) {
			item.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return item;
	}
	
}
