/*
 * Drives load-more paging for the coin history list. It forwards scroll events to the
 * pull-to-refresh view. When a scroll state change finds the footer as the last visible row and
 * the tag says waiting (1), it marks loading (2), shows the footer progress and requests the next
 * page with load type 3.
 */
package com.brabelio.exam.activity;

import android.view.View;
import android.widget.AbsListView;

import com.brabelio.exam.R;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

class CoinHistoryScrollListener implements AbsListView.OnScrollListener {

    final CoinHistoryListActivity activity;

    CoinHistoryScrollListener (CoinHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Logger.error("响应事件setOnScrollListener");
        // Forwarded before any other step, so the pull-to-refresh view keeps its own scroll
        // handling.
        activity.listView.onScrollStateChanged(view, scrollState);
        // 数据为空--不用继续下面代码了
        if (activity.historyList.isEmpty()) {
            return;
        }
        // 判断是否滚动到底部
        boolean scrollEnd = false;
        try {
            // Any exception while locating the footer counts as not at the end.
            Logger.error("------"+ view.getPositionForView(activity.footerView) + "+++++"+ view.getLastVisiblePosition());
            if (view.getPositionForView(activity.footerView) == view.getLastVisiblePosition()) {
                scrollEnd = true;
                Logger.error("已经滚动到了最后");
            }
        } catch (Exception e) {
            scrollEnd = false;
        }

        int loadState = StringUtils.toInt(activity.listView.getTag());
        if (scrollEnd && loadState == 1) {
            // Setting tag 2 before the request keeps later scrolls from starting a second load
            // until the handler resets the tag.
            activity.listView.setTag(2); // 加载中
            activity.footerMoreText.setText(R.string.load_ing);
            activity.footerProgress.setVisibility(View.VISIBLE);
            // 要加载的页码
            int pageIndex = (int) (Math.ceil(activity.historyList.size() / 20) + 1.0);
            activity.loadData(pageIndex, activity.loadHandler, 3);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        activity.listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

}
