/*
 * Click handler held by BuyCoinsActivity that builds an explicit intent for
 * FrequentlyQuestionsListActivity from the activity's appContext and starts it through the
 * activity itself.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the recharge FAQ from the purchase screen.
 */
class FrequentQuestionsClickListener implements View.OnClickListener {

    final BuyCoinsActivity activity;

    FrequentQuestionsClickListener (BuyCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.appContext, FrequentlyQuestionsListActivity.class);
        activity.startActivity(intent);
    }

}
