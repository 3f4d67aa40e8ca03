/*
 * Starts the APK download when the first button of the upgrade popup is pressed, using the apkUrl
 * that the update check stored on the settings activity; the second button and confirm do nothing.
 */
package com.brabelio.exam.activity;

import android.widget.Button;

import com.brabelio.exam.popup.ConfirmPopup;

class UpgradeConfirmCallback implements ConfirmPopup.ConfirmListener {
    final UpdateCheckCallback owner;
    UpgradeConfirmCallback(UpdateCheckCallback callback){
        this.owner = callback;
    }

    @Override
    public void onSecondButtonClick(Button button) {

    }

    @Override
    public void onFirstButtonClick(Button button) {
        // Any exception from downloadApk is caught and printed, so it does not propagate out of
        // the button click.
        try {
            owner.activity.downloadApk(owner.activity.apkUrl);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onConfirm() {

    }
}
