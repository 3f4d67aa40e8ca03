/*
 * Starts a new lookup of the key details through the activity's loadKeyInfo when the action view
 * is clicked.
 */
package com.brabelio.exam.activity;

import android.view.View;

class GoldenKeyActionClickListener implements View.OnClickListener {

    final GoldenKeyActivity activity;

    GoldenKeyActionClickListener (GoldenKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadKeyInfo();
    }

}
