/*
 * Registration screen that only wires up views. It looks up the username, password and referrer
 * inputs and the two buttons, then hands back-navigation to RegistCancelClickListener and
 * submission to RegistSubmitClickListener, each built with this activity.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brabelio.exam.R;
import com.brabelio.lib.ui.BaseActivity;

public class RegistActivity extends BaseActivity {
	private LinearLayout submitButton;
	private LinearLayout goBackButton;
	/**
	 * These inputs are package-private, which lets the click listeners in this package read the
	 * entered values.
	 */
	EditText usernameInput;
	EditText passwordInput;
	EditText recommendUserInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.regist);

		goBackButton = (LinearLayout) this.findViewById(R.id.btn_reg_goback);
		submitButton = (LinearLayout) this.findViewById(R.id.btn_reg_submit);
		usernameInput = (EditText) this.findViewById(R.id.input_username);
		passwordInput = (EditText) this.findViewById(R.id.input_password);
		recommendUserInput = (EditText) this
				.findViewById(R.id.input_recommended_user);

		goBackButton.setOnClickListener(new RegistCancelClickListener(this));
		submitButton.setOnClickListener(new RegistSubmitClickListener(this));
	}
}
