package com.brabelio.exam.fragment;

import com.brabelio.exam.R;
import com.brabelio.lib.loader.PracticeSyncTask;
import com.brabelio.lib.util.ToastUtils;

/**
 * Listener for practice-data sync; on both error and success it goes on to sync favorites, the next
 * backup step.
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
        // Favorite sync runs after the error toast, so a failed sync still goes on to the next step.
        this.fragment.syncFavorites();
    }

    @Override
    public void onResult(int success) {
        this.fragment.syncFavorites();
        ToastUtils.showToastWithImage(this.fragment.appContext, "数据备份成功", R.drawable.icon_toast_good_white);
    }
}
