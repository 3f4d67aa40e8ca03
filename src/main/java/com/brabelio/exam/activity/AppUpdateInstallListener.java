/*
 * Receives download callbacks for the new APK and, once the file is saved, passes its path to
 * AppUtils.installApk, with a toast reporting whether that hand-off worked. Size, progress and
 * failure callbacks do nothing, while cancellation shows a toast.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.R;
import com.brabelio.lib.util.AppUtils;
import com.brabelio.lib.util.FileDownloader;
import com.brabelio.lib.util.ToastUtils;

class AppUpdateInstallListener implements FileDownloader.UpdateListener{
	final MainActivity mainActivity;
	AppUpdateInstallListener(MainActivity main)
	{
		this.mainActivity = main;
	}
	@Override
	public void onTotalSize(int max) {
	}

	@Override
	public void onProgress(int rate) {
	}

	@Override
	public void onFailed() {
	}

	@Override
	public void onSuccess(String filepath) {
		// The boolean from installApk picks either the info toast or the warning toast.
		if(AppUtils.installApk(mainActivity, filepath)){
			ToastUtils.showToastWithImage(mainActivity, "请点击安装,开始进行软件升级.", R.drawable.icon_toast_info_white);
		}else{
			ToastUtils.showToastWithImage(mainActivity, "升级失败了?请重新下载安装.",R.drawable.icon_toast_warning_white);
		}
	}

	@Override
	public void onCancelled() {
		ToastUtils.showToastWithImage(mainActivity, "您取消了升级功能过程", R.drawable.icon_toast_info_white);
	}
}
