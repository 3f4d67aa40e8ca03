/*
 * Signs the current user in. The constructor caches a SignInHandler, and submit() starts a
 * SignInThread. requestSignIn sends an empty parameter map with a GET and parses the reply as a
 * Simple.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

/**
 * 用户签到请求
 */
public class SignInTask extends BaseTask {
	SignInListener listener;

	public interface SignInListener extends TaskListener {

		void onSignedIn(String result);
	}

	public void setListener(final SignInListener listener) {
		this.listener = listener;
	}

	public SignInTask(final AppContext context) {
		super(context);
		this.handler = this.createHandler();
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		// Cached so that worker messages reach the handler built in the constructor.
		return handler == null ? (handler = new SignInHandler(this)) : handler;
	}

	@Override
	public void submit() {
		new SignInThread(this).start();
	}

	/**
	 * Returns null when the request or the parsing throws.
	 */
	protected Simple requestSignIn() {
		Simple result = null;
		try {
			final SignInParams params = new SignInParams(this);
			final String s = StringUtils.readString(ApiClient.getInstance()
					.getWithParams("http://portal.example/?g=android&m=signin&a=signin", params)).trim();
			result = (Simple) parseResponse(s, Simple.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
