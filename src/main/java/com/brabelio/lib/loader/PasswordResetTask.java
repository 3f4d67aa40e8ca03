/*
 * Requests a new password for a user name on a background thread and notifies a listener. submit
 * starts a ChangePasswordThread with this task. requestPasswordReset posts ChangePasswordParams
 * built from this task and parses the reply into a Simple. PasswordResetHandler delivers the
 * resulting messages to the listener.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

public class PasswordResetTask extends BaseTask {
    public interface PasswordResetListener extends TaskListener {
        void onSuccess();
    }

    PasswordResetListener listener;
    /**
     * Stored exactly as passed to the constructor, with no checks here.
     */
    String newPassword;
    String userName;

    public void setListener(PasswordResetListener passwordResetListener) {
        this.listener = passwordResetListener;
    }

    public PasswordResetTask(AppContext appContext, String userName, String newPassword) {
        super(appContext);
        this.handler = createHandler();
        this.userName = userName;
        this.newPassword = newPassword;
    }

    @Override
    @SuppressLint({"HandlerLeak"})
    protected Handler createHandler() {
        // Lazy and idempotent. The constructor stores its result, which ties the handler to the
        // Looper of the thread that creates the task.
        if (this.handler == null) {
            this.handler = new PasswordResetHandler(this);
        }
        return this.handler;
    }

    @Override
    public void submit() {
        new ChangePasswordThread(this).start();
    }

    protected Simple requestPasswordReset() {
        Simple simple = null;
        // Returns null when posting, reading or parsing throws, since simple is assigned only
        // after a successful parse.
        try {
            ChangePasswordParams changePasswordParams = new ChangePasswordParams(this);
            simple = (Simple) parseResponse(StringUtils.readString(ApiClient.getInstance()
                    .post("http://api.quizapp.example/?g=android&m=user&a=renewpassword", changePasswordParams)).trim(), Simple.class);
            return simple;
        } catch (Exception e) {
            e.printStackTrace();
            return simple;
        }
    }
}
