/*
 * Collects the feedback popup's ticked error types and its reason, and hands them to the popup's
 * listener.
 */
package com.brabelio.exam.popup;

import android.view.View;

import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.ToastUtils;

/*问题反馈*/
class FeedbackSubmitClickListener implements View.OnClickListener {

    final FeedbackPopup popup;

    FeedbackSubmitClickListener(FeedbackPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // With no listener, the click is ignored and the popup stays open.
        if(popup.listener == null) return;
        // Letters are appended in fixed order A to F, so ticking D and then B still yields "BD".
        String chooseOptions = "";
        if(popup.checkBoxA.isChecked()){
            chooseOptions += "A";
        }
        if(popup.checkBoxB.isChecked()){
            chooseOptions += "B";
        }
        if(popup.checkBoxC.isChecked()){
            chooseOptions += "C";
        }
        if(popup.checkBoxD.isChecked()){
            chooseOptions += "D";
        }
        if(popup.checkBoxE.isChecked()){
            chooseOptions += "E";
        }
        if(popup.checkBoxF.isChecked()){
            chooseOptions += "F";
        }
        // With nothing ticked, a toast prompt is shown and the popup stays open; otherwise the
        // question id, letters and raw reason text go to onSubmit before the popup is dismissed.
        if(StringUtils.isEmpty(chooseOptions)){
            ToastUtils.showToast(popup.context, "请勾选错误类型");
        } else{
            popup.listener.onSubmit(popup.question.getId(), chooseOptions, popup.reasonInput.getText().toString());
            popup.dismiss();
        }
    }
}
