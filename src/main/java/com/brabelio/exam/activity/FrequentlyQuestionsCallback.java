/*
 * Passes the frequently asked questions loader's events to FrequentlyQuestionsListActivity: a
 * loading dialog with the loader's message at start and a toast on error. On success, the
 * activity's questions list is replaced and its adapter notified.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.FrequentlyQuestionsList;
import com.brabelio.lib.loader.FrequentlyQuestionsLoader;
import com.brabelio.lib.util.ToastUtils;

class FrequentlyQuestionsCallback implements FrequentlyQuestionsLoader.FrequentlyQuestionsListener {

    final FrequentlyQuestionsListActivity activity;

    FrequentlyQuestionsCallback (FrequentlyQuestionsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String message) {
        activity.showLoadingDialog(message);
    }

    @Override
    public void onError(String error) {
        activity.hideLoading();
        ToastUtils.showToast(activity.appContext, error);
    }

    @Override
    public void onFrequentlyQuestionsLoaded(FrequentlyQuestionsList frequentlyQuestionsList) {
        activity.hideLoading();
        // Clearing first makes each load a full replacement rather than an append.
        activity.questions.clear();
        activity.questions.addAll(frequentlyQuestionsList.getList());
        activity.adapter.notifyDataSetChanged();
    }

}
