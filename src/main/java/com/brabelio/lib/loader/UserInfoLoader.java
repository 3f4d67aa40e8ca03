/*
 * Requests one user's information: submit starts a LoginThread for this loader, and
 * requestUserInfo posts LoginParams built from the loader, parsing the reply as a single UserInfo.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class UserInfoLoader extends BaseTask {
	Listener listener;
	int userId = 0;

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public UserInfoLoader(AppContext context,int userId) {
		super(context);
		handler = createHandler();
		this.userId = userId;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected android.os.Handler createHandler(){
		if(handler == null){
			handler = new UserInfoHandler(this);
		}
		return handler;
	}
	
	@Override
	public void submit(){
		new LoginThread(this).start();
	}
	
	/**
	 * Unlike the list loaders it sends a POST and parses with parseResponse into one UserInfo;
	 * failures are caught and returned as a fresh UserInfo holding an error message.
	 */
	protected UserInfo requestUserInfo() {
		UserInfo result = new UserInfo();
		Map<String, String> params = new HashMap<String, String>();
		try {
			LoginParams p = new LoginParams(this);
			String url = "http://manager.example/?g=android&m=user&a=info";
			String response = StringUtils.readString(ApiClient.getInstance().post(url, p));
			result = (UserInfo) UserInfoLoader.this.parseResponse(response.trim(), UserInfo.class);
		} catch (Exception e) {
			result.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return result;
	}
	
	public static interface Listener extends TaskListener{
		void onLoaded(UserInfo userInfo);
	}
}
