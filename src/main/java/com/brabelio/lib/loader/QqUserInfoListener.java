/*
 * Bridges the server-login task back into QqLoginManager. User info becomes message code 6 and
 * errors become code 7 on the manager's handler, while start notices are ignored.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.UserInfo;

class QqUserInfoListener implements QqUserInfoTask.UserInfoListener {
    final QqLoginManager owner;

    QqUserInfoListener(QqLoginManager qqLoginManager) {
        this.owner = qqLoginManager;
    }

    @Override
    public void onError(String message) {
        this.owner.sendMessage(7, message);
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        this.owner.sendMessage(6, userInfo);
    }

    @Override
    public void onStart(String message) {
    }
}
