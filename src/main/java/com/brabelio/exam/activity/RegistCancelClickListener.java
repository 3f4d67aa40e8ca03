/*
 * Cancel handler that closes the registration screen without submitting anything.
 */
package com.brabelio.exam.activity;

import android.view.View;

class RegistCancelClickListener implements View.OnClickListener {
    final RegistActivity activity;

    RegistCancelClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
