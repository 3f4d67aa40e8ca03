package com.brabelio.exam.fragment;

import com.brabelio.exam.R;
import com.brabelio.lib.loader.NoteSyncTask;
import com.brabelio.lib.util.ToastUtils;

/**
 * Listener for note sync, the last step of the cloud backup; error and success paths both close
 * the progress dialog the backup steps opened.
 */
class HomeFragmentUploadCallback implements NoteSyncTask.NoteSyncListener {
    final HomeFragmentNew fragment;

    HomeFragmentUploadCallback(HomeFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(String msg) {
        this.fragment.showLoadingDialog(msg);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(this.fragment.appContext, msg);
        this.fragment.hideLoading();
    }

    @Override
    public void onResult(int count) {
        // The count passed in is not used; the success toast is the same for any value, including
        // zero.
        this.fragment.hideLoading();
        ToastUtils.showToastWithImage(this.fragment.appContext, "数据备份成功", R.drawable.icon_toast_good_white);
    }
}
