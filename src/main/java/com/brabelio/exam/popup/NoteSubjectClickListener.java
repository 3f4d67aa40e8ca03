/*
 * Inserts the current question's subject text into the note input at the cursor when tapped.
 */
package com.brabelio.exam.popup;

import android.view.View;

class NoteSubjectClickListener implements View.OnClickListener {

    final NotePopup popup;

    NoteSubjectClickListener(NotePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.insertText(popup.question.getSubject());
    }
}
