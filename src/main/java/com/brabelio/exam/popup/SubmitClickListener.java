/*
 * Submit handler: with a listener set, it sends the current question's id and the typed reason,
 * then dismisses; without one the popup stays open.
 */
package com.brabelio.exam.popup;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final AnalysisPopup popup;
    SubmitClickListener(AnalysisPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.listener != null) {
            popup.listener.onSubmit(popup.question.getId(), popup.reasonInput.getText().toString());
            popup.dismiss();
        }
    }
}
