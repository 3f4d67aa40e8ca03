package com.brabelio.exam.view;

import android.view.ViewGroup;

import com.brabelio.lib.bean.Qtype;

/**
 * An option was tapped (the box has already toggled). Multiple-choice and case questions wait for
 * the finish button; every other type has one answer, so the other options are cleared and the
 * answer is submitted at once.
 */
class OptionCheckListener implements ImageCheckBox.OptionChangeListener {

	final QuestionView questionView;

	OptionCheckListener(QuestionView questionView) {
		this.questionView = questionView;
	}

	@Override
	public void onItemClick(ImageCheckBox view) {
		// The tapped box is recoloured for its new state before any early return.
		view.refreshTextColor();
		int typeId = questionView.getTheQuestion().getTypeId();
		// These types keep several checks, and submitting waits for SubmitClickListener.
		if (typeId == Qtype.MULTI_SELECT || typeId == Qtype.CASE_ANALYSIS) {
			return;
		}
		// Every child of the parent must be an ImageCheckBox, or the cast throws.
		ViewGroup group = (ViewGroup) view.getParent();
		for (int i = 0; i < group.getChildCount(); i++) {
			ImageCheckBox cb = (ImageCheckBox) group.getChildAt(i);
			if (cb != view && cb.isChecked()) {
				cb.setChecked(false);
				cb.refreshTextColor();
			}
		}
		// This runs even when the tap unchecked the box.
		questionView.submitAnswer();
	}
}
