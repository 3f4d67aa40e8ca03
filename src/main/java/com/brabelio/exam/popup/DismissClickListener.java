/*
 * Dismisses the PracticeOptionPopup it holds on any click, with no other effect.
 */
package com.brabelio.exam.popup;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	
	final PracticeOptionPopup popup;
	DismissClickListener(PracticeOptionPopup popup) {this.popup = popup;}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
