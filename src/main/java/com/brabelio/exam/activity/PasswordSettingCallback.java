/*
 * Reports the password reset task through the activity held by ChangePasswordSubmitListener: a
 * loading dialog at start and an error toast on failure. On success it shows a toast asking the
 * user to log in again, then finishes the activity.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.loader.PasswordResetTask;
import com.brabelio.lib.util.ToastUtils;

class PasswordSettingCallback implements PasswordResetTask.PasswordResetListener {

    final ChangePasswordSubmitListener host;

    PasswordSettingCallback (ChangePasswordSubmitListener host) {
        this.host = host;
    }

    @Override
    public void onStart(String message) {
        host.activity.showLoadingDialog(message);
    }

    @Override
    public void onError(String error) {
        host.activity.hideLoading();
        ToastUtils.showToast(host.activity.appContext, error);
    }

    @Override
    public void onSuccess() {
        host.activity.hideLoading();
        ToastUtils.showToast(host.activity.appContext, "密码设置成功,请重新登陆.");
        host.activity.finish();
    }

}
