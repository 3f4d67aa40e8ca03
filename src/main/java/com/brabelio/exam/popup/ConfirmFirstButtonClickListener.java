/*
 * Forwards a tap on the confirm popup's first button to its listener, then dismisses the popup;
 * with no listener set, the tap does nothing.
 */
package com.brabelio.exam.popup;

import android.view.View;
import android.widget.Button;

class ConfirmFirstButtonClickListener implements View.OnClickListener {

    final ConfirmPopup popup;

    ConfirmFirstButtonClickListener(ConfirmPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.listener != null) {
            popup.listener.onFirstButtonClick((Button) v);
            popup.dismiss();
        }
    }
}
