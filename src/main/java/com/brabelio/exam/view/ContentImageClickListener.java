package com.brabelio.exam.view;

/**
 * Image taps in the question and explanation text go to onImageClicked, which the host uses to
 * show the image full screen.
 */
class ContentImageClickListener implements ImageTextView.ImageClickListener {

	final QuestionView questionView;

	ContentImageClickListener(QuestionView questionView) {
		this.questionView = questionView;
	}

	@Override
	public void onImageClick(String path) {
		// Without a status listener the tap does nothing.
		if (questionView.statusListener != null)
			questionView.statusListener.onImageClicked(path);
	}
}
