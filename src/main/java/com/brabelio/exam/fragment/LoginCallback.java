/*
 * Reports a username and password login task to the login fragment. Start shows the task's message
 * in a loading dialog, an error hides the dialog and toasts the message, and a result hides the
 * dialog and passes the user info to showLoginResult.
 */
package com.brabelio.exam.fragment;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.loader.UserLoginTask;
import com.brabelio.lib.util.ToastUtils;

class LoginCallback implements UserLoginTask.UserLoginListener {

	final LoginClickListener loginClickListener;

	LoginCallback(LoginClickListener loginClickListener) {
		this.loginClickListener = loginClickListener;
	}

	@Override
	public void onStart(String message) {
		this.loginClickListener.loginFragment.showLoadingDialog(message);
	}

	@Override
	public void onError(String errorMsg) {
		this.loginClickListener.loginFragment.hideLoading();
		ToastUtils.showToast(
				this.loginClickListener.loginFragment.appContext,
				errorMsg);
	}

	@Override
	public void onLoginResult(UserInfo result) {
		this.loginClickListener.loginFragment.hideLoading();
		this.loginClickListener.loginFragment.showLoginResult(result);
	}
}
