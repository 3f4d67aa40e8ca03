/*
 * Turns a tap on the confirm popup's root layout into onConfirm and a dismiss; without a listener,
 * the popup stays open.
 */
package com.brabelio.exam.popup;

import android.view.View;

class ConfirmRootClickListener implements View.OnClickListener {

    final ConfirmPopup popup;

    ConfirmRootClickListener(ConfirmPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.listener != null) {
            popup.listener.onConfirm();
            popup.dismiss();
        }
    }
}
