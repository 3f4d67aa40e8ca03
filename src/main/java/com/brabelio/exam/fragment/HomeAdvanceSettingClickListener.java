/*
 * Opens AdvanceSettingActivity through a hidden click sequence. Clicks less than a second apart
 * count down the fragment's defaultCount, a slower click resets it to 7, and reaching zero opens
 * the activity and resets the count. The count and lastClickTime live on the fragment, so they
 * persist between clicks.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.AdvanceSettingActivity;
import com.brabelio.lib.util.ToastUtils;

class HomeAdvanceSettingClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeAdvanceSettingClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (System.currentTimeMillis() - fragment.lastClickTime < 1000) {
            fragment.defaultCount--;
            if (fragment.defaultCount <= 0) {
                Intent intent = new Intent(fragment.hostActivity, AdvanceSettingActivity.class);
                fragment.startActivity(intent);
                fragment.defaultCount = 7;
                // Returning here skips the timestamp update, so the next click is measured against
                // the older time.
                return;
            } else if (fragment.defaultCount < 4) {
                ToastUtils.showToast(fragment.hostActivity, "再点击" + fragment.defaultCount + "次将进入高级用户菜单.");
            }
        } else {
            fragment.defaultCount = 7;
        }
        fragment.lastClickTime = System.currentTimeMillis();
    }
}
