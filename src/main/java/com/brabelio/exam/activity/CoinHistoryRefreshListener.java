/*
 * On pull-to-refresh, reloads page 1 of coin history through the activity's load handler with load
 * type 2.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.views.PullToRefreshListView;

class CoinHistoryRefreshListener implements PullToRefreshListView.OnRefreshListener {

    final CoinHistoryListActivity activity;

    CoinHistoryRefreshListener (CoinHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadData(1, activity.loadHandler, 2);
    }

}
