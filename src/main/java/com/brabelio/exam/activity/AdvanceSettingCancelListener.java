/*
 * Click handler that closes the advance-setting screen by finishing the activity it was built
 * with, which returns the user to the previous screen.
 */
package com.brabelio.exam.activity;

import android.view.View;

class AdvanceSettingCancelListener implements View.OnClickListener {
	final AdvanceSettingActivity activity;

	AdvanceSettingCancelListener(AdvanceSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
