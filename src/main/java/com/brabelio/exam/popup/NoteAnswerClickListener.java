/*
 * Inserts the current question's answer text into the note input at the cursor when tapped.
 */
package com.brabelio.exam.popup;

import android.view.View;

class NoteAnswerClickListener implements View.OnClickListener {

    final NotePopup popup;

    NoteAnswerClickListener(NotePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.insertText(popup.question.getQuestionAnswer());
    }
}
