package com.brabelio.exam.fragment;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.loader.QqLoginManager;
import com.brabelio.lib.util.ToastUtils;

/**
 * QQ login callback: stores the user and notifies the host listener only when login succeeds.
 */
class RegisterCallback implements QqLoginManager.QqLoginCallback {

	final LoginFragment loginFragment;

	RegisterCallback(LoginFragment fragment) {
		this.loginFragment = fragment;
	}

	@Override
	public void onMessage(String message) {
		this.loginFragment.hideProgress();
		ToastUtils.showToast(this.loginFragment.app,
				message);
	}

	@Override
	public void onCancel2() {
		this.loginFragment.hideProgress();
	}

	@Override
	public void onProgress(String text) {
		this.loginFragment.showProgress(text);
	}

	@Override
	public void onUserInfo(UserInfo userInfo) {
		this.loginFragment.hideProgress();
		ToastUtils.showToast(this.loginFragment.app,
				"登录成功,用户ID:" + userInfo.getId());
		// The user is saved before the listener runs, so the host sees the new user info.
		this.loginFragment.app.setUserInfo(userInfo, true);
		// loginListener is null when the host did not implement the interface.
		if (this.loginFragment.loginListener != null) {
			this.loginFragment.loginListener.onLogin(userInfo);
		}
	}
}
