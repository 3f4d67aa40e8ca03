package com.brabelio.exam.fragment;

import android.view.View;

/**
 * Asks the login fragment to request user info.
 */
class LoginAuxClickListener implements View.OnClickListener {
	final LoginFragment loginFragment;

	LoginAuxClickListener(LoginFragment fragment) {
		this.loginFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.loginFragment.requestUserInfo();
	}
}
