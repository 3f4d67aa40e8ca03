/*
 * Picks where the video entry leads from the videoapp config value. A missing value, or one with
 * fewer than two pipe-separated parts, shows a not-open toast. Otherwise the first part is a
 * package name: it is launched if installed, and VideoActivity opens if not.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.VideoActivity;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.util.AppUtils;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.ToastUtils;

class HomeVideoClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeVideoClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String configValue = ConfigDao.getConfigValue("videoapp");
        if (StringUtils.isEmpty(configValue)) {
            ToastUtils.showToast(fragment.hostActivity, "暂未开放!");
            return;
        }
        // The pipe is escaped because split takes a regex. For example, a|b gives two parts and
        // uses a, while a alone gives one part and is refused; parts after the first are never
        // read.
        String[] split = configValue.split("\\|");
        if (split.length >= 2) {
            String packageName = split[0];
            if (AppUtils.isAppInstalled(fragment.hostActivity, packageName)) {
                AppUtils.launchApp(fragment.getActivity(), packageName);
                return;
            } else {
                Intent intent = new Intent(fragment.hostActivity, VideoActivity.class);
                fragment.startActivity(intent);
                return;
            }
        } else {
            ToastUtils.showToast(fragment.hostActivity, "暂未开放");
        }
    }
}
