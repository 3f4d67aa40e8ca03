/*
 * Submit handler for the password change screen. It compares the two password fields and sends a
 * reset task for the activity's username only when they match, reporting the outcome to a
 * PasswordSettingCallback.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.loader.PasswordResetTask;
import com.brabelio.lib.util.ToastUtils;

class ChangePasswordSubmitListener implements View.OnClickListener {
	final ChangePasswordActivity activity;

	ChangePasswordSubmitListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This is an exact string comparison, so case and trailing spaces count. Two empty fields
		// count as a match and are submitted.
		if (!activity.password1Input.getText().toString()
				.equals(activity.password2Input.getText().toString())) {
			ToastUtils.showToast(activity.appContext, "两次输入的密码不一致,请重新输入.");
		} else {
			PasswordResetTask resetTask = new PasswordResetTask(activity.appContext,
					activity.username, activity.password1Input.getText()
							.toString());
			resetTask.setListener(new PasswordSettingCallback(this));
			resetTask.submit();
		}
	}
}
