/*
 * Forwards scroll events to the pull-to-refresh list. On a scroll state change it requests the
 * next search page, but only when the footer is the last visible row and the list tag says more
 * pages exist.
 */
package com.brabelio.exam.activity;

import android.view.View;
import android.widget.AbsListView;

import com.brabelio.exam.R;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

class SearchScrollListener implements AbsListView.OnScrollListener {
    final SeachQuestionListActivity activity;

    SearchScrollListener(SeachQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Logger.error("响应事件setOnScrollListener");
        this.activity.listView.onScrollStateChanged(view, scrollState);
        if (!this.activity.questions.isEmpty()) {
            boolean scrollEnd = false;
            // Any exception thrown here is swallowed and leaves scrollEnd false, so no page is
            // requested.
            try {
                Logger.error("------" + view.getPositionForView(this.activity.footerView) + "+++++" + view.getLastVisiblePosition());
                if (view.getPositionForView(this.activity.footerView) == view.getLastVisiblePosition()) {
                    Logger.error("已经滚动到了最后");
                    scrollEnd = true;
                }
            } catch (Exception e) {
            }
            // list tag 1 means more pages can be loaded; 2 marks a load in progress
            int state = StringUtils.toInt(this.activity.listView.getTag());
            if (scrollEnd && state == 1) {
                // Tag 2 is set before loading, so later scroll events skip loading until the
                // handler sets a new tag.
                this.activity.listView.setTag(2);
                this.activity.footerMoreText.setText(R.string.load_ing);
                this.activity.footerProgress.setVisibility(View.VISIBLE);
                // The integer division happens before ceil, so 40 questions give 2 and then page
                // 3, and 45 questions also give page 3. Load type 3 marks this as load-more.
                this.activity.startLoading((int) (Math.ceil((double) (this.activity.questions.size() / 20)) + 1.0d), this.activity.handler, 3);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.activity.listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
