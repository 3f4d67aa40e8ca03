/*
 * Maps a click on one of the three text size buttons, by view id, to the matching PracticeConfig
 * text size and reports it to the popup's option listener.
 */
package com.brabelio.exam.popup;

import android.view.View;

import com.brabelio.exam.R;
import com.brabelio.lib.config.PracticeConfig;

class TextSizeClickListener implements View.OnClickListener {

    final PracticeOptionPopup popup;

    TextSizeClickListener(PracticeOptionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // A click from any other view id, or with no listener set, reports nothing.
        if (popup.optionListener != null) {
            if (v.getId() == R.id.them_size_button_s) {
                popup.optionListener.onTextSizeChanged(PracticeConfig.TEXT_SIZE_SMALL);
            } else if (v.getId() == R.id.them_size_button_m) {
                popup.optionListener.onTextSizeChanged(PracticeConfig.TEXT_SIZE_MEDIUM);
            } else if (v.getId() == R.id.them_size_button_b) {
                popup.optionListener.onTextSizeChanged(PracticeConfig.TEXT_SIZE_LARGE);
            }
        }
    }
}
