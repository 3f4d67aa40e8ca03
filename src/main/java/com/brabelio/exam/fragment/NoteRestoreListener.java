/*
 * Shows the loading dialog when a note restore starts and hides it on error or when the sync
 * completes. Only completion shows a success toast.
 */
package com.brabelio.exam.fragment;

import com.brabelio.lib.bean.NoteList;
import com.brabelio.lib.loader.NoteLoader;
import com.brabelio.lib.util.ToastUtils;

class NoteRestoreListener implements NoteLoader.NoteListener {
    final HomeFragmentNew fragment;

    NoteRestoreListener(HomeFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(String msg) {
        fragment.showLoadingDialog(msg);
    }

    @Override
    public void onError(String msg) {
        // An error closes the dialog without a toast. Per-page callbacks are ignored, so no
        // page-by-page progress is shown.
        fragment.hideLoading();
    }

    @Override
    public void onNotesPage(NoteList list, int page, int totalPages) {
    }

    @Override
    public void onSyncComplete() {
        fragment.hideLoading();
        ToastUtils.showToast(fragment.hostActivity, "数据恢复成功");
    }
}
