/*
 * Answer card grid handler: the tapped cell's position is passed straight to goToPage as the page
 * index, then the card closes.
 */
package com.brabelio.exam.popup;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	
	final AnswerCardPopup popup;
	ItemClickListener(AnswerCardPopup popup) {this.popup = popup;}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		popup.activity.goToPage(position);
		popup.dismiss();
	}

}
