/*
 * Toggles an ImageCheckBox on click, keeping its inner checkbox and checked flag in step. It then
 * refreshes the text colour and notifies the box's listener.
 */
package com.brabelio.exam.view;

import android.view.View;

class CheckBoxClickListener implements View.OnClickListener {
	final ImageCheckBox checkBox;

	CheckBoxClickListener(ImageCheckBox imageCheckBox) {
		this.checkBox = imageCheckBox;
	}

	@Override
	public void onClick(View v) {
		if (checkBox.clickListener == null || !checkBox.enabled)
			return;
		checkBox.checkBox.setChecked(!checkBox.checked);
		checkBox.checked = !checkBox.checked;
		checkBox.refreshTextColor();
		checkBox.clickListener.onItemClick(checkBox);
	}
}
