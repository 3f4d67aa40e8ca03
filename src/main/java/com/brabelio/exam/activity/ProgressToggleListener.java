/*
 * Toggles the update button on UpdateLogActivity. When its progress is 0, a click starts the
 * activity's progress animation; at any other progress, a click resets the button to 0.
 */
package com.brabelio.exam.activity;

import android.view.View;

class ProgressToggleListener implements View.OnClickListener {
    final UpdateLogActivity activity;
    ProgressToggleListener(UpdateLogActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.updateButton.getProgress() == 0) {
            activity.animateButton(activity.updateButton);
        } else {
            activity.updateButton.setProgress(0);
        }
    }
}
