/*
 * Relays an automatic login task's progress to the login fragment: a fixed loading message appears
 * on start and is hidden on error or result, and a result goes on to showLoginResult.
 */
package com.brabelio.exam.fragment;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.loader.UserIdLoginTask;

class AutoLoginCallback implements UserIdLoginTask.UserIdLoginListener {
	final LoginFragment loginFragment;

	AutoLoginCallback(LoginFragment fragment) {
		this.loginFragment = fragment;
	}

	@Override
	public void onStart(String message) {
		this.loginFragment.showLoadingDialog("正在自动登陆");
	}

	@Override
	public void onError(String error) {
		// An error only hides the dialog, so the user is not told that the automatic login failed.
		this.loginFragment.hideLoading();
	}

	@Override
	public void onIdLoginResult(UserInfo result) {
		this.loginFragment.hideLoading();
		this.loginFragment.showLoginResult(result);
	}
}
