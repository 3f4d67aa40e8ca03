package com.brabelio.exam.fragment;

import com.brabelio.exam.R;
import com.brabelio.lib.loader.FavoriteSyncTask;
import com.brabelio.lib.util.ToastUtils;

/**
 * Listener for favorite sync; both outcomes go on to sync notes, error or not.
 */
class HomeFragmentSyncCallback implements FavoriteSyncTask.FavoriteSyncListener {
    final HomeFragmentNew fragment;

    HomeFragmentSyncCallback(HomeFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(String msg) {
        this.fragment.showLoadingDialog(msg);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(this.fragment.appContext, msg);
        // Notes are synced even on failure, so the backup chain still goes on.
        this.fragment.syncNotes();
    }

    @Override
    public void onResult(int success) {
        this.fragment.syncNotes();
        ToastUtils.showToastWithImage(this.fragment.appContext, "数据备份成功", R.drawable.icon_toast_good_white);
    }
}
