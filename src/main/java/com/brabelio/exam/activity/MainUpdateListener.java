/*
 * Follows an update download for MainActivity. Only success acts, handing the downloaded file name
 * to the activity's unzip thread start; size, progress, failure and cancel are ignored.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.util.UpdateManager;

class MainUpdateListener implements UpdateManager.Listener {

    final MainActivity activity;

    MainUpdateListener (MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTotalSize(int size) {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onSuccess(String fileName) {
        // The file name is handed to the activity to start the unzip.
        activity.startUnzipThread(fileName);
    }

    @Override
    public void onCancelled() {


    }

}
