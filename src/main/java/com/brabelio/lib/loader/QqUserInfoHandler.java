/*
 * Delivers the QQ server-login task's messages to its listener on the Looper the handler was built
 * on.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.UserInfo;

class QqUserInfoHandler extends Handler {
    final QqUserInfoTask task;

    QqUserInfoHandler(QqUserInfoTask qqUserInfoTask) {
        this.task = qqUserInfoTask;
    }

    @Override
    public void handleMessage(Message message) {
        // Unhandled messages are taken as success, and message.obj is cast to the UserInfo that
        // the thread sent with the success code.
        if (this.task.listener != null && !this.task.dispatchMessage(this.task.listener, message)) {
            this.task.listener.onUserInfo((UserInfo) message.obj);
        }
    }
}
