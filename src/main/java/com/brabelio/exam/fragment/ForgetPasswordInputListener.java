/*
 * Takes the username typed into the recovery dialog and submits a find-password task for it, while
 * dismiss and cancel do nothing.
 */
package com.brabelio.exam.fragment;

import com.brabelio.lib.dialog.InputDialog;
import com.brabelio.lib.loader.FindPasswordTask;
import com.brabelio.lib.util.Logger;

class ForgetPasswordInputListener implements InputDialog.InputListener {

	final ForgetPasswordClickListener forgetPasswordClickListener;

	ForgetPasswordInputListener(
			ForgetPasswordClickListener forgetPasswordClickListener) {
		this.forgetPasswordClickListener = forgetPasswordClickListener;
	}

	@Override
	public void onDismiss() {
	}

	@Override
	public void onConfirm(String input) {
		Logger.error("找回密码:" + input);
		FindPasswordTask task = new FindPasswordTask(
				this.forgetPasswordClickListener.loginFragment.appContext,
				input);
		// The input is also handed to the callback so that, once verification succeeds, it can go
		// to the change-password screen.
		task.setListener(new ForgetPasswordVerifyCallback(this,
				input));
		task.submit();
	}

	@Override
	public void onCancel() {
	}
}
