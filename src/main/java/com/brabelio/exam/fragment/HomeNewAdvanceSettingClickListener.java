/*
 * Counts rapid clicks on HomeFragmentNew the same way HomeAdvanceSettingClickListener does on
 * HomeFragment. Clicks within 1000 ms decrement defaultCount, a slower click resets it to 7, and
 * reaching zero starts AdvanceSettingActivity.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.AdvanceSettingActivity;
import com.brabelio.lib.util.ToastUtils;

class HomeNewAdvanceSettingClickListener implements View.OnClickListener {
    final HomeFragmentNew fragment;

    HomeNewAdvanceSettingClickListener(HomeFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The gap is measured from the previous stored click time. For example, clicks at 0 ms and
        // 800 ms count down, and a click at 2000 ms resets the count to 7.
        if (System.currentTimeMillis() - fragment.lastClickTime < 1000) {
            fragment.defaultCount--;
            if (fragment.defaultCount <= 0) {
                Intent intent = new Intent(fragment.hostActivity, AdvanceSettingActivity.class);
                fragment.startActivity(intent);
                fragment.defaultCount = 7;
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
