/*
 * Starts the video screen's download when the bound view is clicked, by calling
 * VideoActivity.download.
 */
package com.brabelio.exam.activity;

import android.view.View;

class VideoPlayClickListener implements View.OnClickListener {
    final VideoActivity activity;
    VideoPlayClickListener(VideoActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.download();
    }
}
