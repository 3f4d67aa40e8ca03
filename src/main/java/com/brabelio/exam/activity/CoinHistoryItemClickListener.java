/*
 * Logs clicks on coin history rows; for positions other than 0 it checks whether the load-more
 * footer was hit, but neither case leads to further action.
 */
package com.brabelio.exam.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brabelio.lib.util.Logger;

class CoinHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final CoinHistoryListActivity activity;

    CoinHistoryItemClickListener (CoinHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Logger.error("响应事件setOnItemClickListener");
        if (position != 0) { // 非第一行
            if (view == activity.footerView) { // 是否点击了底部加载更多

            }
        }
    }
}
