/*
 * Turns the numeric codes posted by QqLoginManager.sendMessage into calls on the manager and its
 * callback, running them on the Looper the handler was built on. Codes 0 to 2 come from the
 * Tencent login listener (complete, error, cancel). Codes 6 and 7 come from the server login step
 * (user info, error). Code 8 is also mapped to a cancel. Any other code is ignored.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.UserInfo;

class QqLoginHandler extends Handler {
    final QqLoginManager owner;

    QqLoginHandler(QqLoginManager qqLoginManager) {
        this.owner = qqLoginManager;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // QQ authorization finished; log in at the server with the openid and access token
                this.owner.fetchUserInfo(this.owner.tencent.getOpenId(), this.owner.tencent.getAccessToken());
                return;
            case 1:
                // Error text from QqAuthListener.onError, already prefixed there. It is dropped
                // when no callback is set.
                String authError = (String) message.obj;
                if (this.owner.callback != null) {
                    this.owner.callback.onMessage(authError);
                    return;
                }
                return;
            case 2:
                if (this.owner.callback != null) {
                    this.owner.callback.onCancel();
                    return;
                }
                return;
            case 6:
                // The user record returned by the server login, forwarded by QqUserInfoListener
                // and handed to the callback as the final result.
                UserInfo userInfo = (UserInfo) message.obj;
                if (this.owner.callback != null) {
                    this.owner.callback.onUserInfo(userInfo);
                    return;
                }
                return;
            case 7:
                // Error text from the server login task, reported through the same onMessage
                // callback as authorization errors.
                String loginError = (String) message.obj;
                if (this.owner.callback != null) {
                    this.owner.callback.onMessage(loginError);
                    return;
                }
                return;
            case 8:
                if (this.owner.callback != null) {
                    this.owner.callback.onCancel();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
