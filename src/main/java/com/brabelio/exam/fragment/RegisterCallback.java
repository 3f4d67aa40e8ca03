/*
 * Handles QQ login events for the login fragment. Progress text appears in the loading dialog, and
 * a message or cancel hides it. Received user info is toasted with its id, saved through the app
 * context and passed to the fragment's listener.
 */
package com.brabelio.exam.fragment;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.loader.QqLoginManager;
import com.brabelio.lib.util.ToastUtils;

class RegisterCallback implements QqLoginManager.QqLoginCallback {

	final LoginFragment loginFragment;

	RegisterCallback(LoginFragment fragment) {
		this.loginFragment = fragment;
	}

	@Override
	public void onMessage(String message) {
		this.loginFragment.hideLoading();
		ToastUtils.showToast(this.loginFragment.appContext,
				message);
	}

	@Override
	public void onCancel() {
		this.loginFragment.hideLoading();
	}

	@Override
	public void onProgress(String text) {
		this.loginFragment.showLoadingDialog(text);
	}

	@Override
	public void onUserInfo(UserInfo userInfo) {
		this.loginFragment.hideLoading();
		ToastUtils.showToast(this.loginFragment.appContext,
				"登录成功,用户ID:" + userInfo.getId());
		// Saving comes before onLogin, so the listener runs only after saveUser has returned.
		this.loginFragment.appContext.saveUser(userInfo, true);
		// listener is null when the host did not implement the interface.
		if (this.loginFragment.listener != null) {
			this.loginFragment.listener.onLogin(userInfo);
		}
	}
}
