package com.brabelio.exam;

import android.app.Activity;
import android.content.Context;

import com.brabelio.lib.util.AppUtils;
import com.brabelio.lib.util.ToastUtils;
import com.brabelio.lib.util.UpdateManager;

/**
 * Update listener that reports each stage of downloading the payment framework APK as a toast on
 * the given activity.
 */
final class DownloadCallback implements UpdateManager.UpdateListener {

    final Activity activity;

    DownloadCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTotalSize(int size) {

        ToastUtils.showToast(activity, "开始初始化安全支付组件.");
    }

    @Override
    public void onProgress(int totalSize) {

    }

    @Override
    public void onFailed() {
        ToastUtils.showToastWithImage(activity, "安全支付功能初始化失败.", R.drawable.icon_toast_wrong_white);
    }

    @Override
    public void onSuccess(String file) {

        // A finished download only hands the file to the installer, so the toast asks the user to
        // confirm installation.
        boolean installed = AppUtils.installApk((Context) activity, file);
        if (installed) {
            ToastUtils.showToastWithImage(activity, "请点击安装,开始初始化安全支付功能.", R.drawable.icon_toast_info_white);
        } else {

            ToastUtils.showToastWithImage(activity, "安全支付功能初始化失败.", R.drawable.icon_toast_warning_white);
        }
    }

    @Override
    public void onCancelled() {
        ToastUtils.showToastWithImage(activity, "安全支付功能未初始化.", R.drawable.icon_toast_wrong_white);
    }

}
