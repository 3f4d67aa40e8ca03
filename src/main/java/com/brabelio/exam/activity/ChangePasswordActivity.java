/*
 * Password change screen for the account named by the username intent extra; it closes when that
 * extra is empty. Its inputs and username are package-private fields, so the back and submit
 * listeners, which are given this activity, can reach them from the same package.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brabelio.exam.R;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

public class ChangePasswordActivity extends BaseActivity {

    EditText password1Input;
    EditText password2Input;
    String username;
	
    private LinearLayout goBackButton;
    private LinearLayout changePasswordButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        username = getIntent().getStringExtra("username");

        // An empty or missing username requests finish after writing a log entry.
        if(StringUtils.isEmpty(username)){
            Logger.error("非法操作.用户名非法.");
            this.finish();
        }

        initViews();
    }

    private void initViews() {
        goBackButton = (LinearLayout)findViewById(R.id.btn_go_back);
        changePasswordButton = (LinearLayout)findViewById(R.id.btn_change_password);

        password1Input = (EditText) findViewById(R.id.input_password1);
        password2Input = (EditText) findViewById(R.id.input_password2);
        goBackButton.setOnClickListener(new ChangePasswordCancelListener(this));
        changePasswordButton.setOnClickListener(new ChangePasswordSubmitListener(this));
    }
}
