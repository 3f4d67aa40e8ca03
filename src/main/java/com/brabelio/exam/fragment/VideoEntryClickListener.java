/*
 * Handles the video entry on the home fragment using the videoapp config value. With no usable
 * value it shows a not-open toast. When the package named in the value is installed it launches
 * that app. Otherwise it opens the built-in video screen.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.VideoActivity;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.util.AppUtils;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.ToastUtils;

class VideoEntryClickListener implements View.OnClickListener {
    final HomeFragmentNew fragment;

    VideoEntryClickListener(HomeFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String videoApp = ConfigDao.getConfigValue("videoapp");
        if (StringUtils.isEmpty(videoApp)) {
            ToastUtils.showToast(this.fragment.appContext, "暂未开放!");
            return;
        }
        // Config value has the form "package|..."
        String[] appArray = videoApp.split("\\|");
        // At least two fields are required even though only the first is read, so a value such as
        // "pkg" with no separator is rejected.
        if (appArray.length < 2) {
            ToastUtils.showToast(this.fragment.appContext, "暂未开放");
            return;
        }
        String packageName = appArray[0];
        if (AppUtils.isAppInstalled(this.fragment.appContext, packageName)) {
            AppUtils.launchApp(this.fragment.getHostActivity(), packageName);
            return;
        }
        Intent intent = new Intent(this.fragment.appContext, VideoActivity.class);
        this.fragment.startActivity(intent);
    }
}
