/*
 * A button click builds a FeedbackTask from both trimmed fields, registers this activity as its
 * listener and submits it. The task's callbacks then show a loading dialog, report an error as a
 * toast, or close the screen.
 */
package com.brabelio.lib.ui.activity.system;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.brabelio.lib.loader.FeedbackTask;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.ToastUtils;
import com.brabelio.library.R;

/**
 * 意见反馈：填写建议和联系方式后提交到服务器
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener, FeedbackTask.FeedbackListener {

    private EditText suggestionEdit;
    private EditText contactEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        setTitleText("意见反馈");
        suggestionEdit = (EditText) findViewById(R.id.edit_suggestion);
        contactEdit = (EditText) findViewById(R.id.edit_contact);
        findViewById(R.id.feedback_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // FeedbackTask sends its suggestion argument as "suggestion" and its contact argument as "contact".
        FeedbackTask task = new FeedbackTask(appContext, suggestionEdit.getText().toString().trim(),
                contactEdit.getText().toString().trim());
        task.setListener(this);
        task.submit();
    }

    @Override
    public void onStart(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void onError(String msg) {
        // Hiding the dialog on error leaves the form open, so the user can edit it and submit
        // again.
        hideLoading();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onFeedbackResult(int result) {
        Logger.debug("反馈提交结果:" + result);
        hideLoading();
        ToastUtils.showToast(this, "提交成功,感谢您的反馈!");
        finish();
    }
}
