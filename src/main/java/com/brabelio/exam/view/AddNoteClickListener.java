package com.brabelio.exam.view;

import android.view.View;

/**
 * Opens the note popup through onNoteRequested, the callback the host uses for notes; the host reads
 * the question itself, so the question id is passed only as the sibling actions do.
 */
class AddNoteClickListener implements View.OnClickListener {

	final QuestionView questionView;

	AddNoteClickListener(QuestionView questionView) {
		this.questionView = questionView;
	}

	@Override
	public void onClick(View v) {
		// Without a status listener the tap does nothing; questionId is read at tap time.
		if (questionView.statusListener != null)
			questionView.statusListener.onNoteRequested(questionView.questionId);
	}
}
