/*
 * Dismisses the answer card when its root layout receives a click.
 */
package com.brabelio.exam.popup;

import android.view.View;

class RootClickListener implements View.OnClickListener {

	final AnswerCardPopup popup;
	RootClickListener(AnswerCardPopup popup) {this.popup = popup;}
	@Override
	public void onClick(View v) {
		popup.dismiss();
	}

}
