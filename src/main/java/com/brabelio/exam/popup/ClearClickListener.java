/*
 * Clear button handler: resets the practice through the popup's activity, then dismisses the
 * answer card.
 */
package com.brabelio.exam.popup;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

	final AnswerCardPopup popup;
	ClearClickListener(AnswerCardPopup popup) {
		this.popup = popup;
	}
	@Override
	public void onClick(View v) {
		popup.activity.resetPractice();
		popup.dismiss();
	}

}
