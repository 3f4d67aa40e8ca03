/*
 * Forwards image taps from an ImageTextView to the question screen, handing the tapped image's URL
 * to showImage.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.view.ImageTextView;

class ImageTextClickListener implements ImageTextView.ImageClickListener {
    final QuestionActivity activity;

    ImageTextClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(String url) {
        this.activity.showImage(url);
    }
}
