/*
 * Forwards a tap on the confirm popup's second button to its listener, then dismisses the popup;
 * with no listener set, the tap does nothing.
 */
package com.brabelio.exam.popup;

import android.view.View;
import android.widget.Button;

class ConfirmSecondButtonClickListener implements View.OnClickListener {

    final ConfirmPopup popup;

    ConfirmSecondButtonClickListener(ConfirmPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.listener != null) {
            popup.listener.onSecondButtonClick((Button) v);
            popup.dismiss();
        }
    }
}
