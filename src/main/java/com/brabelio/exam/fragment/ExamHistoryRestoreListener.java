package com.brabelio.exam.fragment;

import com.brabelio.lib.bean.PracticeList;
import com.brabelio.lib.net.loader.ExamHistoryListLoader;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.ToastUtils;

/**
 * Restores exam history, then fetches hot topics whether the restore succeeds or fails.
 */
class ExamHistoryRestoreListener implements ExamHistoryListLoader.PracticeListener {
    final HomeFragmentNew fragment;

    ExamHistoryRestoreListener(HomeFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(String msg) {
        fragment.showProgress(msg);
    }

    @Override
    public void onError(String msg) {
        // Logs the error, shows the message and still goes on to fetch hot topics.
        Logger.error("GetExamHistoryListAsyncTask error:" + msg);
        fragment.hideProgress();
        ToastUtils.showToast(fragment.hostActivity, msg);
        fragment.fetchHotTopics();
    }

    @Override
    public void onPracticesLoaded(PracticeList value) {
        fragment.hideProgress();
        ToastUtils.showToast(fragment.hostActivity, "数据恢复成功");
        fragment.fetchHotTopics();
    }
}
