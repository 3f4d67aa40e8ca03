/*
 * Click handler that hands every click to the owning settings activity's refreshCategories method,
 * whichever view was clicked.
 */
package com.brabelio.exam.activity;

import android.view.View;

/**
 * Starts the category refresh from advanced settings.
 */
class AdvanceSettingClickListener2 implements View.OnClickListener {
    final AdvanceSettingActivity activity;

    AdvanceSettingClickListener2(AdvanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.refreshCategories();
    }
}
