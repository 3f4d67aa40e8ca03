/*
 * Fills in the shared settings screen's click hooks for this app. Feedback and about open library
 * activities. Clear-cache asks for confirmation through a ConfirmPopup handled by
 * ClearCacheCallback. Check-update submits an UpdateCheckTask that reports to UpdateCheckCallback.
 * downloadApk fetches an APK through the UpdateManager instance and reports progress to
 * UpgradeDownloadCallback.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brabelio.exam.popup.ConfirmPopup;
import com.brabelio.lib.loader.UpdateCheckTask;
import com.brabelio.lib.ui.activity.system.AboutUsActivity;
import com.brabelio.lib.ui.activity.system.FeedBackActivity;
import com.brabelio.lib.util.AppUtils;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.UpdateManager;

public class SettingActivity extends
		com.brabelio.lib.ui.activity.system.SettingActivity {
	String apkUrl = null;
	String updateMessage = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitleText("系统设置");
	}

	@Override
	public void onFeedbackClick() {
		Intent intent = new Intent(app, FeedBackActivity.class);
		startActivity(intent);
	}

	@Override
	public void onAboutClick() {
		Intent intent = new Intent(app, AboutUsActivity.class);
		startActivity(intent);
	}

	@Override
	public void onCheckUpdateClick() {
		this.checkUpdate();
	}

	@Override
	public void onClearCacheClick() {
		ConfirmPopup cPopup = new ConfirmPopup(this.app);
		cPopup.setMessage("清空缓存将删除本地所有题目数据，以便重新下载最新数据，确认继续？");
		// The callback is given this activity, and the popup is shown against this activity rather
		// than against app.
		ClearCacheCallback listener = new ClearCacheCallback(this);
		cPopup.setListener(listener);
		cPopup.show(this);
	}

	/**
	 * 开始获取更新列表
	 */
	private void checkUpdate() {
		UpdateCheckTask updateTask = new UpdateCheckTask(this.app, false);
		updateTask.setListener(new UpdateCheckCallback(this));
		updateTask.submit();
	}


	public void downloadApk(String url) {
		Logger.error("准备下载" + url);
		// The file name embeds the installed app's version name; for example, version name 2.1
		// gives "new_app_2.1.apk".
		String newFileName = "new_app_" + AppUtils.getVersionName(app) + ".apk";
		Logger.error("准备下载文件名" + newFileName);
		UpdateManager updateManager = UpdateManager.getInstance(this);
		// Storage is set up and the listener attached before download starts, so the download has
		// a target and somewhere to report.
		updateManager.setupStorage(true);
		updateManager.setUpdateListener(new UpgradeDownloadCallback(this));
		updateManager.download(url, newFileName, true);
	}
}
