/*
 * Reacts to a finished download for the advanced settings screen by showing a toast and passing
 * the saved file path to the activity's unzip step; size, progress, failure and cancel events are
 * ignored.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.util.ToastUtils;
import com.brabelio.lib.util.UpdateManager;

class ApkDownloadCallback implements UpdateManager.UpdateListener {
    final AdvanceSettingActivity activity;
    ApkDownloadCallback(AdvanceSettingActivity activity){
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
    public void onSuccess(String filePath) {
        ToastUtils.showToast(activity.appContext, "下载成功,开始安装,请稍候...");
        // The path reported by the downloader is passed on unchanged, and the activity does the
        // extraction.
        activity.startUnzipThread(filePath);
    }

    @Override
    public void onCancelled() {

    }
}
