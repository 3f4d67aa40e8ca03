/*
 * On a finished download for the video screen, opens the saved file through AppUtils.openFile with
 * the application context; size, progress, failure and cancel events do nothing.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.util.AppUtils;
import com.brabelio.lib.util.UpdateManager;

class VideoDownloadCallback implements UpdateManager.UpdateListener {
    final VideoActivity activity;
    VideoDownloadCallback(VideoActivity activity){
        this.activity = activity;
    }
    @Override
    public void onTotalSize(int sizeTotal) {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onSuccess(String apkPath) {
        AppUtils.openFile(activity.appContext, apkPath);
    }

    @Override
    public void onCancelled() {

    }
}
