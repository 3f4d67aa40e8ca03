/*
 * Passes the current question's id and the note field's text to the note listener, then dismisses;
 * with no listener, nothing happens.
 */
package com.brabelio.exam.popup;

import android.view.View;

class NoteSubmitClickListener implements View.OnClickListener {

    final NotePopup popup;

    NoteSubmitClickListener(NotePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.listener != null) {
            popup.listener.onNoteSubmit(popup.question.getId(), popup.inputField.getText().toString());
            popup.dismiss();
        }
    }
}
