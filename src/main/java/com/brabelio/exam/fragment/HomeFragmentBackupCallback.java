package com.brabelio.exam.fragment;

import com.brabelio.exam.R;
import com.brabelio.lib.loader.PracticeSyncTask;
import com.brabelio.lib.util.ToastUtils;

/**
 * Listener for practice-data sync; on both error and success it reloads settings so the screen
 * reflects whatever state the sync left.
 */
class HomeFragmentBackupCallback implements PracticeSyncTask.PracticeSyncListener {
    final HomeFragmentNew fragment;

    HomeFragmentBackupCallback(HomeFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(String msg) {
        this.fragment.showLoadingDialog(msg);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(this.fragment.appContext, msg);
        // Reload runs after the error toast, so a failed sync still refreshes the view.
        this.fragment.fetchSettings();
    }

    @Override
    public void onResult(int success) {
        this.fragment.fetchSettings();
        ToastUtils.showToastWithImage(this.fragment.appContext, "数据备份成功", R.drawable.icon_toast_good_white);
    }
}
