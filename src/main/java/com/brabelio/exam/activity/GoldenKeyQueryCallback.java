/*
 * Handles the key status lookup: a loading dialog while it runs and an error toast on failure. On
 * success it fills the activity's details and, if the bind status reads as unbound, opens the bind
 * dialog right away.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Goldenkey;
import com.brabelio.lib.loader.GoldenkeyLoader;
import com.brabelio.lib.util.ToastUtils;

class GoldenKeyQueryCallback implements GoldenkeyLoader.GoldenkeyListener {

    final GoldenKeyActivity activity;

    GoldenKeyQueryCallback (GoldenKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String message) {
        activity.showLoadingDialog(message);
    }

    @Override
    public void onError(String error) {
        activity.hideLoading();
        ToastUtils.showToastWithImage(activity.appContext, error, R.drawable.icon_toast_wrong_white);
    }

    @Override
    public void onGoldenkeyLoaded(Goldenkey goldenkey) {
        activity.hideLoading();
        activity.fillDetails(goldenkey);
        // Matched by substring, so any status text containing 未绑定 (not bound) opens the dialog.
        if (goldenkey.getGoldenkeyBind().contains("未绑定")) {
            // 如果不是绑定状态则直接跳转到绑定环节
            activity.showBindDialog();
        }
    }

}
