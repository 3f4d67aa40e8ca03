/*
 * Delivers the password-reset task's messages to its listener on the Looper the handler was built
 * on.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

class PasswordResetHandler extends Handler {
    final PasswordResetTask task;

    PasswordResetHandler(PasswordResetTask passwordResetTask) {
        this.task = passwordResetTask;
    }

    @Override
    public void handleMessage(Message message) {
        // Any message that dispatchMessage leaves unhandled is treated as success, and message.obj
        // is ignored.
        if (this.task.listener != null && !this.task.dispatchMessage(this.task.listener, message)) {
            this.task.listener.onSuccess();
        }
    }
}
