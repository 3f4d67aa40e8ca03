/*
 * On click, opens WexinGuardActivity when the app context has user info, and LoginActivity
 * otherwise; both are started from the question activity.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;

class WeixinGuardClickListener implements View.OnClickListener{
	final QuestionActivity questionActivity;

	WeixinGuardClickListener(QuestionActivity questionActivity){
		this.questionActivity = questionActivity;
	}
	@Override
	public void onClick(View v) {
		// A null user info is treated as not logged in.
		if(questionActivity.appContext.getUserInfo() != null){
			Intent intent = new Intent(questionActivity.appContext,WexinGuardActivity.class);
			questionActivity.startActivity(intent);
		}else{
			Intent intent = new Intent(questionActivity.appContext,LoginActivity.class);
			questionActivity.startActivity(intent);
		}
	}
}
