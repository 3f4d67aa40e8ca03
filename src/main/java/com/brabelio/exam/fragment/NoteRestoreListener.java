package com.brabelio.exam.fragment;

import com.brabelio.lib.bean.NoteList;
import com.brabelio.lib.net.loader.NoteListLoader;
import com.brabelio.lib.util.ToastUtils;

/**
 * Shows progress while notes are restored; errors only hide the progress, with no message.
 */
class NoteRestoreListener implements NoteListLoader.NoteListener {
    final HomeFragmentNew fragment;

    NoteRestoreListener(HomeFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(String msg) {
        fragment.showProgress(msg);
    }

    @Override
    public void onError(String msg) {
        fragment.hideProgress();
    }

    @Override
    public void onNotesPage(NoteList list, int page, int totalPages) {
    }

    @Override
    public void onSyncComplete() {
        fragment.hideProgress();
        ToastUtils.showToast(fragment.hostActivity, "数据恢复成功");
    }
}
