package com.brabelio.lib.loader;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

/**
 * Runs the QQ server login off the caller's thread and reports it as task messages: a start code,
 * then a success code with the UserInfo or an error code with a reason.
 */
class QqUserInfoThread extends Thread {
    final QqUserInfoTask task;

    QqUserInfoThread(QqUserInfoTask qqUserInfoTask) {
        this.task = qqUserInfoTask;
    }

    @Override
    public void run() {
        // Unlike the sync threads, this refuses to run when a user is already logged in. Otherwise
        // the openid and the access token must both be non-empty before any network call.
        if (this.task.context.getUserInfo() != null) {
            this.task.sendMessage(this.task.errorCode, "用户已经登陆吧?");
        } else if (StringUtils.isEmpty(this.task.openid)) {
            this.task.sendMessage(this.task.errorCode, "openid错误");
        } else if (StringUtils.isEmpty(this.task.accessToken)) {
            this.task.sendMessage(this.task.errorCode, "access_token错误");
        } else {
            this.task.sendMessage(this.task.startCode, "正在初始化用户信息...");
            try {
                ApiClient.init(this.task.context);
                UserInfo userInfo = this.task.requestUserInfo();
                // On success the whole UserInfo is the message payload, which QqUserInfoHandler
                // casts for onUserInfo. On failure only its error message is sent.
                if (this.task.isSuccess(userInfo)) {
                    this.task.sendMessage(this.task.successCode, userInfo);
                    return;
                }
                Logger.error("发现服务器返回的错误" + userInfo.getError_message());
                this.task.sendMessage(this.task.errorCode, userInfo.getError_message());
            } catch (Exception e) {
                e.printStackTrace();
                this.task.sendMessage(this.task.errorCode, "系统运行异常");
            }
        }
    }
}
