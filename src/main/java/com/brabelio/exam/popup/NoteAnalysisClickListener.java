/*
 * Inserts the current question's analysis text into the note input at the cursor when tapped.
 */
package com.brabelio.exam.popup;

import android.view.View;

class NoteAnalysisClickListener implements View.OnClickListener {

    final NotePopup popup;

    NoteAnalysisClickListener(NotePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.insertText(popup.question.getAnalysis());
    }
}
