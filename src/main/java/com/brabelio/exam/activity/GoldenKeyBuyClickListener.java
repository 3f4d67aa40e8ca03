/*
 * Opens BuyCoinsActivity from the key screen's buy control, with request code 0 so the result
 * comes back to GoldenKeyActivity.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;

class GoldenKeyBuyClickListener implements View.OnClickListener {

    final GoldenKeyActivity activity;

    GoldenKeyBuyClickListener (GoldenKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.appContext, BuyCoinsActivity.class);
        activity.startActivityForResult(intent, 0);
    }

}
