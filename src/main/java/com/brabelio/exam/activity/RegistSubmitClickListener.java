/*
 * Submits the registration form. It starts a RegisterTask with the username, password and
 * recommending user as typed, and sends the task's results to a RegistResultCallback.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.loader.RegisterTask;

class RegistSubmitClickListener implements View.OnClickListener {
    final RegistActivity activity;

    RegistSubmitClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The inputs are read as they are, so an empty field is passed as an empty string.
        RegisterTask task = new RegisterTask(this.activity.appContext, this.activity.usernameInput.getText().toString(), this.activity.passwordInput.getText().toString(), this.activity.recommendUserInput.getText().toString());
        task.setListener(new RegistResultCallback(this));
        task.submit();
    }
}
