/*
 * On click, submits a login task with the fragment's username and password inputs, and its
 * progress is reported back through a LoginCallback.
 */
package com.brabelio.exam.fragment;

import android.view.View;

import com.brabelio.lib.loader.UserLoginTask;

class LoginClickListener implements View.OnClickListener {
	final LoginFragment loginFragment;

	LoginClickListener(LoginFragment fragment) {
		this.loginFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Both fields are read at click time, and empty text is passed through without any check
		// here.
		UserLoginTask task = new UserLoginTask(
				this.loginFragment.appContext,
				this.loginFragment.usernameInput.getText()
						.toString(), this.loginFragment.passwordInput
						.getText().toString());
		task.setListener(new LoginCallback(this));
		task.submit();
	}
}
