/*
 * Copies the value kept in signText's tag, not its visible text, to the clipboard and confirms
 * with a toast.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.exam.R;
import com.brabelio.lib.util.ToastUtils;

class GoldenKeyCopyClickListener implements View.OnClickListener {

    final GoldenKeyActivity activity;

    GoldenKeyCopyClickListener (GoldenKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold a String, or the cast throws.
        ToastUtils.copyToClipboard(activity.appContext, (String) activity.signText.getTag());
        ToastUtils.showToastWithImage(activity.appContext, "已复制到粘贴板", R.drawable.icon_toast_good_white);
    }

}
