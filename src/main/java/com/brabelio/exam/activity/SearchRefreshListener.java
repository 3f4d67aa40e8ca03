package com.brabelio.exam.activity;

import com.brabelio.lib.views.PullToRefreshListView;

/**
 * Pull-to-refresh reloads page 1 with action code 2.
 */
class SearchRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final SeachQuestionListActivity activity;

    SearchRefreshListener(SeachQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.startLoading(1, this.activity.handler, 2);
    }
}
