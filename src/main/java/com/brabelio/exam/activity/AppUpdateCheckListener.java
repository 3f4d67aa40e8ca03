/*
 * Handles the update check reply by splitting it on pipes into an APK URL and an optional message,
 * storing both on the main activity, and then offering a two-button upgrade popup. The popup's
 * buttons are handled by AppUpdateDialogListener, which reaches the activity through this
 * listener.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.popup.ConfirmPopup;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

class AppUpdateCheckListener implements com.brabelio.lib.loader.UpdateCheckTask.UpdateCheckListener{
	final MainActivity mainActivity;

	AppUpdateCheckListener(MainActivity main)
	{
		this.mainActivity = main;
	}
	@Override
	public void onStart(String msg) {
	}

	@Override
	public void onError(String error) {
	}

	@Override
	public void onUpdateChecked(String message) {
		Logger.error("apkUrl = "+message);
		if(!StringUtils.isEmpty(message)){
			// A reply made only of pipes splits to an empty array, because Java drops trailing
			// empty strings; "u|m" gives apkUrl u and updateMessage m.
			String[] items = message.split("\\|");
			if(items.length==0){
				Logger.error("自动升级失效了..."+message);
				return;
			}else if(items.length==1){
				mainActivity.apkUrl = items[0];
			}else{
				mainActivity.apkUrl = items[0];
				mainActivity.updateMessage = items[1];
			}
			// An empty URL, as in the reply "|note", stops here and shows no popup.
			if(StringUtils.isEmpty(mainActivity.apkUrl) ) {
				return;
			}
			
			if (StringUtils.isEmpty(mainActivity.updateMessage))
				mainActivity.updateMessage = "有亲版本啦亲,您可以选择升级获取更多功能,但如果您觉得现在功能已经很满足了,那就不用升级哟~~~";
			ConfirmPopup dialog = new ConfirmPopup(mainActivity);
			dialog.setFirstButtonText("果断升级");
			dialog.setSecondButtonText("不再升级");
			dialog.setMessage(mainActivity.updateMessage);
			dialog.setListener(new AppUpdateDialogListener(this));
			dialog.show(mainActivity);
		}
	}
}
