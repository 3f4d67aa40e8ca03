/*
 * Closes the image viewer when its close control is clicked by finishing ImageShowerActivity.
 */
package com.brabelio.exam.activity;

import android.view.View;

class ImageShowerCloseClickListener implements View.OnClickListener {

    final ImageShowerActivity activity;

    ImageShowerCloseClickListener (ImageShowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
