package com.brabelio.exam.view;

/**
 * Image taps inside an option are shown full screen like those in the question text.
 */
class OptionImageClickListener extends ContentImageClickListener {

	/**
	 * Adds nothing to ContentImageClickListener.
	 */
	OptionImageClickListener(QuestionView questionView) {
		super(questionView);
	}
}
