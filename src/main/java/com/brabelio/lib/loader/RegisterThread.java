package com.brabelio.lib.loader;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

/**
 * Runs registration off the caller's thread and reports it as task messages: a start code, then a
 * success code with the new UserInfo or an error code with a reason.
 */
class RegisterThread extends Thread {
    final RegisterTask task;

    RegisterThread(RegisterTask registerTask) {
        this.task = registerTask;
    }

    @Override
    public void run() {
        // Validation order is user name first, then password. Each failure sends a single error
        // message and skips the network call.
        if (this.task.username == "" || StringUtils.isEmpty(this.task.username)) {
            this.task.sendMessage(this.task.errorCode, "用户ID非法");
        } else if (StringUtils.isEmpty(this.task.password)) {
            this.task.sendMessage(this.task.errorCode, "密码未填写");
        } else {
            this.task.sendMessage(this.task.startCode, "正在注册...");
            try {
                // ApiClient is initialised with the context before requestRegister calls
                // ApiClient.getInstance().
                ApiClient.init(this.task.context);
                UserInfo userInfo = this.task.requestRegister();
                // On success the UserInfo itself is the payload that RegisterHandler passes to
                // onUserInfo. Otherwise only the error message text is sent.
                if (this.task.isSuccess(userInfo)) {
                    Logger.error("Reg OK");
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
