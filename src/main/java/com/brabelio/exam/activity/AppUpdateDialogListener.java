/*
 * Handles the upgrade popup's buttons. The first starts downloading the APK URL stored on the main
 * activity; the second turns off the auto_update preference.
 */
package com.brabelio.exam.activity;

import android.widget.Button;

import com.brabelio.exam.popup.ConfirmPopup;
import com.brabelio.lib.util.PrefsHelper;

class AppUpdateDialogListener implements ConfirmPopup.ConfirmListener{
	final AppUpdateCheckListener updateListener;
	AppUpdateDialogListener(AppUpdateCheckListener updateListener){
		this.updateListener = updateListener;
	}
	@Override
	public void onConfirm() {
	}
	@Override
	public void onSecondButtonClick(Button button) {
		//按下不再升级后,把自动升级config设置为false
		PrefsHelper.putBoolean(updateListener.mainActivity.context, "auto_update", false);
	}
	@Override
	public void onFirstButtonClick(Button button) {
		try {
			// 按下果断升级,开始下载新版本;出错时关闭自动升级.
			updateListener.mainActivity.downloadNewApp(updateListener.mainActivity.apkUrl); 
		} catch (Exception e) {
			// A download start that throws also turns auto_update off, the same as declining.
			e.printStackTrace();
			PrefsHelper.putBoolean(updateListener.mainActivity.context, "auto_update", false);
		}
	}
}
