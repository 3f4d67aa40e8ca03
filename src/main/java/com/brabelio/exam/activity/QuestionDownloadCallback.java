/*
 * Handles the answer download for the question screen. It shows a loading dialog on start and
 * hides it on every outcome. It then either refreshes the pages or reports the error.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.exam.R;
import com.brabelio.exam.popup.ConfirmPopup;
import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.loader.AnswerListRequest;
import com.brabelio.lib.util.ToastUtils;

class QuestionDownloadCallback implements AnswerListRequest.AnswerListListener {
    final QuestionActivity activity;

    QuestionDownloadCallback(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String msg) {
        this.activity.showLoadingDialog(msg);
    }

    @Override
    public void onError(String msg) {
        this.activity.hideLoading();
        // Errors whose message mentions coins get a confirm popup with a recharge-purchase button
        // instead of a toast. The popup and its listener are set up once, and only the message is
        // replaced each time.
        if (msg.contains("金币")) {
            if (this.activity.confirmPopup == null) {
                this.activity.confirmPopup = new ConfirmPopup(this.activity.appContext);
                this.activity.confirmPopup.setListener(this.activity.confirmListener);
            }
            this.activity.confirmPopup.setMessage(msg);
            this.activity.confirmPopup.setFirstButtonText("充值购买");
            this.activity.confirmPopup.show(this.activity);
            return;
        }
        // Every other error shows a toast with the wrong-answer icon.
        ToastUtils.showToastWithImage(this.activity.appContext, msg, R.drawable.icon_toast_wrong_white);
    }

    @Override
    public void onLoaded(QuestionList question) {
        this.activity.hideLoading();
        // After loading, the panel is hidden and the pages and the current question re-read
        // their questions, so the downloaded answers are used.
        this.activity.bottomLayout.setVisibility(View.GONE);
        this.activity.questionAdapter.refreshQuestions();
        this.activity.showQuestion(this.activity.getCurrentIndex());
        ToastUtils.showToast(this.activity.appContext, "答案与解析下载成功,请放心使用.");
    }
}
