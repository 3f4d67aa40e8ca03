/*
 * Opens the coin purchase screen from the update log screen when the bound view is clicked, using
 * request code 0 so the result comes back to UpdateLogActivity.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;

class BuyCoinsClickListener implements View.OnClickListener {

    final UpdateLogActivity activity;

    BuyCoinsClickListener(UpdateLogActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.appContext, BuyCoinsActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
