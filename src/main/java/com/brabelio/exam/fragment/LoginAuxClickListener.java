package com.brabelio.exam.fragment;

import android.view.View;

/**
 * Asks the login fragment to log in with QQ.
 */
class LoginAuxClickListener implements View.OnClickListener {
	final LoginFragment loginFragment;

	LoginAuxClickListener(LoginFragment fragment) {
		this.loginFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.loginFragment.loginWithQq();
	}
}
