package com.brabelio.exam.view;

/**
 * Image taps inside an option are shown full screen like those in the question text.
 */
class OptionImageClickListener implements ImageTextView.ImageClickListener {

	final QuestionView questionView;

	OptionImageClickListener(QuestionView questionView) {
		this.questionView = questionView;
	}

	@Override
	public void onImageClick(String path) {
		if (questionView.statusListener != null)
			questionView.statusListener.onAnswerSubmitted(path);
	}
}
