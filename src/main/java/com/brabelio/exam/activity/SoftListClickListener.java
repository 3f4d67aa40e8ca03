/*
 * Click handler held by BuyCoinsActivity that builds an explicit intent for SoftListActivity from
 * the activity's appContext and starts it through the activity itself.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the series software list from the purchase screen.
 */
class SoftListClickListener implements View.OnClickListener {

    final BuyCoinsActivity activity;

    SoftListClickListener (BuyCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.appContext, SoftListActivity.class);
        activity.startActivity(intent);
    }

}
