/*
 * Click handler that abandons the password change by finishing the activity without submitting
 * anything.
 */
package com.brabelio.exam.activity;

import android.view.View;

class ChangePasswordCancelListener implements View.OnClickListener {
	final ChangePasswordActivity activity;

	ChangePasswordCancelListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
