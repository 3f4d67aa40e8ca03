/*
 * Reports share button clicks to the popup's option listener, and ignores them while no listener
 * is set.
 */
package com.brabelio.exam.popup;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final PracticeOptionPopup popup;

    ShareClickListener(PracticeOptionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.optionListener != null) {
            popup.optionListener.onShareClicked();
        }
    }
}
