/*
 * Opens BuyCoinsActivity when the coin history screen's buy control is clicked, with request code
 * 0 so the result comes back to that activity.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;

class CoinHistoryBuyClickListener implements View.OnClickListener {

    final CoinHistoryListActivity activity;

    CoinHistoryBuyClickListener (CoinHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 跳转到购买模块
        Intent intent = new Intent(activity.appContext, BuyCoinsActivity.class);
        activity.startActivityForResult(intent, 0);
    }

}
