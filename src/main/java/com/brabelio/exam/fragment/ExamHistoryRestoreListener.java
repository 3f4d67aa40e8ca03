package com.brabelio.exam.fragment;

import com.brabelio.lib.bean.PracticeList;
import com.brabelio.lib.loader.PracticeLoader;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.ToastUtils;

/**
 * Restores exam history, then restores notes whether the restore succeeds or fails.
 */
class ExamHistoryRestoreListener implements PracticeLoader.PracticeListener {
    final HomeFragmentNew fragment;

    ExamHistoryRestoreListener(HomeFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(String msg) {
        fragment.showLoadingDialog(msg);
    }

    @Override
    public void onError(String msg) {
        // Logs the error, shows the message and still goes on to restore notes.
        Logger.error("GetExamHistoryListAsyncTask error:" + msg);
        fragment.hideLoading();
        ToastUtils.showToast(fragment.hostActivity, msg);
        fragment.restoreNotes();
    }

    @Override
    public void onPracticesLoaded(PracticeList value) {
        fragment.hideLoading();
        ToastUtils.showToast(fragment.hostActivity, "数据恢复成功");
        fragment.restoreNotes();
    }
}
