/*
 * Reports the key binding request. While it runs, a loading dialog shows the binder's message, and
 * on error a toast appears with the wrong icon. On success a bound toast appears, and the
 * activity's details are filled from the returned key.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Goldenkey;
import com.brabelio.lib.loader.GoldenkeyBinder;
import com.brabelio.lib.util.ToastUtils;

class GoldenKeyBindSuccessCallback implements GoldenkeyBinder.GoldenkeyBindListener {

    final GoldenKeyActivity activity;

    GoldenKeyBindSuccessCallback (GoldenKeyActivity activity) {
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
    public void onBindResult(Goldenkey goldenkey) {
        activity.hideLoading();
        ToastUtils.showToastWithImage(activity.appContext, "绑定成功", R.drawable.icon_toast_good_white);
        activity.fillDetails(goldenkey);
    }

}
