package com.brabelio.exam.fragment;

import com.brabelio.exam.R;
import com.brabelio.lib.loader.FavoriteSyncTask;
import com.brabelio.lib.util.ToastUtils;

/**
 * Listener for favorite sync; both outcomes end by reloading progress, error or not.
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
        // Progress is refetched even on failure so the screen never shows a stale partial state.
        this.fragment.fetchProgress();
    }

    @Override
    public void onResult(int success) {
        this.fragment.fetchProgress();
        ToastUtils.showToastWithImage(this.fragment.appContext, "数据备份成功", R.drawable.icon_toast_good_white);
    }
}
