/*
 * Answers the unbind confirm popup; only its first button acts, asking the activity to reload the
 * key status through loadKeyStatus, while confirm and the second button do nothing.
 */
package com.brabelio.exam.activity;

import android.widget.Button;

import com.brabelio.exam.popup.ConfirmPopup;

class GoldenKeyUnbindDialogListener implements ConfirmPopup.ConfirmListener {

    final GoldenKeyActivity activity;

    GoldenKeyUnbindDialogListener (GoldenKeyActivity activity) {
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
        activity.loadKeyStatus();
    }

}
