/*
 * Handles the question screen's confirm popup. Its first button either opens coin purchase or
 * downloads answers for the current question; the second button and confirm do nothing.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.widget.Button;

import com.brabelio.exam.popup.ConfirmPopup;
import com.brabelio.lib.util.ToastUtils;

class QuestionDialogListener implements ConfirmPopup.ConfirmListener{
	final QuestionActivity questionActivity;

	QuestionDialogListener(QuestionActivity questionActivity){
		this.questionActivity = questionActivity;
	}
	@Override
	public void onConfirm() {
		
	}

	@Override
	public void onSecondButtonClick(Button button) {
		//不做任何操作
	}

	@Override
	public void onFirstButtonClick(Button button) {
		//按钮为充值购买时进入充值页面,否则处理当前试题
		if(button.getText().toString().equals("充值购买")){
			Intent intent = new Intent(questionActivity.appContext, BuyCoinsActivity.class);
			questionActivity.startActivity(intent);
		}else if(questionActivity.currentQuestion==null){
			ToastUtils.showToast(questionActivity.appContext, "未发现试题");
		}else{
			questionActivity.downloadAnswers();
		}
	}

}
