/*
 * Dismisses the note popup when its outer root is tapped, without calling the note listener.
 */
package com.brabelio.exam.popup;

import android.view.View;

class NoteCancelClickListener implements View.OnClickListener {

    final NotePopup popup;

    NoteCancelClickListener(NotePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
