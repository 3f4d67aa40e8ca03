/*
 * Dismisses the analysis popup when its root layout is tapped, without submitting anything.
 */
package com.brabelio.exam.popup;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final AnalysisPopup popup;
	CancelClickListener(AnalysisPopup popup) {this.popup = popup;}
	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
