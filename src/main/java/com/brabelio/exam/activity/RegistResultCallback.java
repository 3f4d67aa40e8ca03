/*
 * Receives a registration task's progress and result for the screen held by its owner. It shows a
 * dialog on start and a toast on error. On success it saves the user, confirms, and closes the
 * screen.
 */
package com.brabelio.exam.activity;

import android.widget.Toast;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.loader.RegisterTask;
import com.brabelio.lib.util.ToastUtils;

class RegistResultCallback implements RegisterTask.RegisterListener {
    final RegistSubmitClickListener owner;

    RegistResultCallback(RegistSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(String msg) {
        this.owner.activity.showLoadingDialog(msg);
    }

    @Override
    public void onError(String msg) {
        this.owner.activity.hideLoading();
        ToastUtils.showToast(this.owner.activity.appContext, msg);
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        this.owner.activity.hideLoading();
        // The user is saved before the screen finishes, with true as the second argument.
        this.owner.activity.appContext.saveUser(userInfo, true);
        // The toast uses the application context, so it stays valid while the activity finishes.
        Toast.makeText(this.owner.activity.getApplicationContext(), "注册成功", Toast.LENGTH_LONG).show();
        this.owner.activity.finish();
    }
}
