/*
 * Starts password recovery: a click opens an input dialog for the username on the host activity,
 * and ForgetPasswordInputListener receives the entered text, keeping this listener as its way back
 * to the fragment.
 */
package com.brabelio.exam.fragment;

import android.view.View;

import com.brabelio.lib.dialog.InputDialog;

class ForgetPasswordClickListener implements View.OnClickListener {
	final LoginFragment loginFragment;

	ForgetPasswordClickListener(LoginFragment fragment) {
		this.loginFragment = fragment;
	}

	@Override
	public void onClick(View view) {
		InputDialog inputDialog = InputDialog
				.create(this.loginFragment.hostActivity);
		inputDialog.setTitle("请输入您的用户名.");
		inputDialog.setHelp("请使用注册时使用的手机找回密码,否则将不可能成功.");
		inputDialog
				.setListener(new ForgetPasswordInputListener(this));
		inputDialog.show();
	}
}
