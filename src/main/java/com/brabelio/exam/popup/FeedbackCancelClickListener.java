/*
 * Closes the feedback popup when its outer option root is tapped, without calling the feedback
 * listener.
 */
package com.brabelio.exam.popup;

import android.view.View;

/*问题反馈*/
class FeedbackCancelClickListener implements View.OnClickListener {

    final FeedbackPopup popup;

    FeedbackCancelClickListener(FeedbackPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
