/*
 * Shows the outcome of the find-password task on the login fragment, which it reaches through the
 * input listener and click listener that created it. Start shows the task's message in a loading
 * dialog, and an error hides the dialog and toasts the error text.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;

import com.brabelio.exam.activity.ChangePasswordActivity;
import com.brabelio.lib.loader.FindPasswordTask;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.ToastUtils;

/**
 * Recovery callback. onVerified opens the change-password screen with the username.
 */
class ForgetPasswordVerifyCallback implements FindPasswordTask.FindPasswordCallback {

	/**
	 * The exact text entered in the recovery dialog, unchanged; it becomes the "username" extra
	 * after verification.
	 */
	final String username;
	final ForgetPasswordInputListener forgetPasswordInputListener;

	@Override
	public void onStart(String message) {
		this.forgetPasswordInputListener.forgetPasswordClickListener.loginFragment
				.showLoadingDialog(message);
	}

	ForgetPasswordVerifyCallback(
			ForgetPasswordInputListener forgetPasswordInputListener,
			String username) {
		this.forgetPasswordInputListener = forgetPasswordInputListener;
		this.username = username;
	}

	@Override
	public void onError(String error) {
		this.forgetPasswordInputListener.forgetPasswordClickListener.loginFragment
				.hideLoading();
		ToastUtils
				.showToast(
						this.forgetPasswordInputListener.forgetPasswordClickListener.loginFragment.appContext,
						error);
	}

	@Override
	public void onVerified() {
		// The dialog is hidden first on both the error path and the success path, so it never
		// stays over the next screen.
		this.forgetPasswordInputListener.forgetPasswordClickListener.loginFragment
				.hideLoading();
		Logger.error("验证成功了...");
		// The intent uses the fragment's host activity as its context, but it is started through
		// the fragment itself.
		Intent intent = new Intent(
				this.forgetPasswordInputListener.forgetPasswordClickListener.loginFragment.hostActivity,
				ChangePasswordActivity.class);
		intent.putExtra("username", this.username);
		this.forgetPasswordInputListener.forgetPasswordClickListener.loginFragment
				.startActivity(intent);
	}
}
