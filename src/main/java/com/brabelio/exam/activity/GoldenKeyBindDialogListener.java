/*
 * Answers the bind confirm popup for GoldenKeyActivity; only its first button acts, calling the
 * activity's unbindKey, while confirm and the second button do nothing.
 */
package com.brabelio.exam.activity;

import android.widget.Button;

import com.brabelio.exam.popup.ConfirmPopup;

class GoldenKeyBindDialogListener implements ConfirmPopup.ConfirmListener {

    final GoldenKeyActivity activity;

    GoldenKeyBindDialogListener (GoldenKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onSecondButtonClick(Button button) {
    }

    @Override
    public void onFirstButtonClick(Button button) {
        activity.unbindKey();
    }

}
