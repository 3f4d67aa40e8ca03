/*
 * Offers a companion video app. The "videoapp" config value holds a package name and a download
 * URL separated by "|". The button's VideoPlayClickListener calls download, which launches the app
 * if it is installed and otherwise downloads it through a new UpdateManager that reports to
 * VideoDownloadCallback.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.brabelio.exam.R;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.AppUtils;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.UpdateManager;

public class VideoActivity extends BaseActivity {
	private ImageView downloadButton;
	private String packageName;
	private String packageUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		String videoapp = ConfigDao.getConfigValue("videoapp");
		// The pipe is escaped because split takes a regex. With "a|b", packageName becomes "a" and
		// packageUrl becomes "b", and any parts after the second are ignored. With fewer than two
		// parts, both fields stay null.
		String[] avs = videoapp.split("\\|");
		if (avs.length >= 2) {
			packageName = avs[0];
			packageUrl = avs[1];
		}
		Logger.error("videoapp=" + videoapp);
		Logger.error("packageName=" + packageName);
		Logger.error("packageUrl=" + packageUrl);
		downloadButton = (ImageView) this.findViewById(R.id.btn_download_video);
		downloadButton.setOnClickListener(new VideoPlayClickListener(this));
	}

	final void download() {
		// A missing URL stops here, before the installed-app check, so the app is never launched
		// from a bad config.
		if (StringUtils.isEmpty(packageUrl)) {
			Toast.makeText(appContext, "下载地址错误", Toast.LENGTH_SHORT).show();
		} else if (AppUtils.isAppInstalled(appContext, packageName)) {
			AppUtils.launchApp(this, packageName);
		} else {
			UpdateManager updateManager = new UpdateManager(this);
			updateManager.setUpdateListener(new VideoDownloadCallback(this));
			// The package name is also used as the download file name.
			updateManager.download(packageUrl, packageName, true);
		}
	}
}
