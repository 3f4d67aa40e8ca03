/*
 * On click, opens the registration activity from the login fragment without any extras.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.RegistActivity;

class RegisterClickListener implements View.OnClickListener {

	final LoginFragment loginFragment;

	RegisterClickListener(LoginFragment fragment) {
		this.loginFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.loginFragment.appContext,
				RegistActivity.class);
		this.loginFragment.startActivity(intent);
	}
}
