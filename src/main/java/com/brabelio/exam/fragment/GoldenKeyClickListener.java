/*
 * Shows a greeting toast with the golden-key icon on each click and starts nothing else.
 */
package com.brabelio.exam.fragment;

import android.view.View;

import com.brabelio.exam.R;
import com.brabelio.lib.util.ToastUtils;

class GoldenKeyClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    GoldenKeyClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ToastUtils.showToastWithImage(fragment.activity, "您好,尊贵的金钥匙用户.", R.drawable.icon_golden_key);
    }
}
