/*
 * Reports the upgrade download on the settings screen through toasts with icons. Failure and
 * cancellation each get a message. On success the downloaded file is passed to AppUtils.openFile,
 * whose boolean result picks the toast. Total size and progress are ignored.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.R;
import com.brabelio.lib.util.AppUtils;
import com.brabelio.lib.util.ToastUtils;
import com.brabelio.lib.util.UpdateManager;

class UpgradeDownloadCallback implements UpdateManager.UpdateListener {
    final SettingActivity activity;

    UpgradeDownloadCallback(SettingActivity activity){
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
        ToastUtils.showToastWithImage(activity, "升级资源下载失败.", R.drawable.icon_toast_wrong_white);
    }

    @Override
    public void onSuccess(String apkPath) {
        // A true result shows a prompt to tap install; a false result shows a warning to download
        // and install again.
        if(AppUtils.openFile(activity,apkPath)){
            ToastUtils.showToastWithImage(activity, "请点击安装,开始进行软件升级.",R.drawable.icon_toast_info_white);
        }else{
            ToastUtils.showToastWithImage(activity, "升级失败了?请重新下载安装.", R.drawable.icon_toast_warning_white);
        }
    }

    @Override
    public void onCancelled() {
        ToastUtils.showToastWithImage(activity,"您取消了升级功能过程", R.drawable.icon_toast_info_white);
    }
}
