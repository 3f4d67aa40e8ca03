/*
 * Confirm handler for PracticeOptionPopup: with an option listener set it reports the update click
 * and dismisses; otherwise the click does nothing.
 */
package com.brabelio.exam.popup;

import android.view.View;

class PopupConfirmListener implements View.OnClickListener {

	final PracticeOptionPopup popup;
	PopupConfirmListener(PracticeOptionPopup popup) {
		this.popup = popup;
	}
	@Override
	public void onClick(View v) {
		if (popup.optionListener != null) {
			popup.optionListener.onUpdateClicked();
			popup.dismiss();
		}
	}

}
