/*
 * Forwards each checked change of the auto sliding check box to the popup's option listener, and
 * drops the change when no listener is set.
 */
package com.brabelio.exam.popup;

import android.widget.CompoundButton;

class AutoSlidingCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PracticeOptionPopup popup;

    AutoSlidingCheckListener(PracticeOptionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (popup.optionListener != null) {
            popup.optionListener.onAutoSlidingChanged(isChecked);
        }
    }
}
