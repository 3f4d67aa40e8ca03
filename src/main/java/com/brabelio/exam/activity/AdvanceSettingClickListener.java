/*
 * Any click on the view it is attached to starts the advance setting activity's resource file
 * download; the clicked view itself is ignored.
 */
package com.brabelio.exam.activity;

import android.view.View;

class AdvanceSettingClickListener implements View.OnClickListener{
	final AdvanceSettingActivity advanceSettingActivity;
	AdvanceSettingClickListener(AdvanceSettingActivity advanceSettingActivity) {
		this.advanceSettingActivity = advanceSettingActivity;
	}
	@Override
	public void onClick(View v) {
		advanceSettingActivity.downloadResourceFile();
	}
}
