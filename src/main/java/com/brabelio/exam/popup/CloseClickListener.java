/*
 * Close button handler that dismisses the answer card popup and changes nothing else.
 */
package com.brabelio.exam.popup;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final AnswerCardPopup popup;
	CloseClickListener(AnswerCardPopup popup) {
		this.popup = popup;
	}
	@Override
	public void onClick(View v) {
		popup.dismiss();
	}

}
