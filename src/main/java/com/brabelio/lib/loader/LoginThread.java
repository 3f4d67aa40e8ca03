/*
 * Background worker for UserInfoLoader. When the app context has a logged-in user, it sends the
 * start code, fetches that user's info through requestUserInfo, and sends the success code with
 * the UserInfo object. Otherwise it sends the error code with the server message, or with a
 * generic text on an exception.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.util.Logger;

/**
 * 已登录用户的信息请求线程
 */
class LoginThread extends Thread
{
    // 所属的任务
    final UserInfoLoader owner;

    LoginThread(UserInfoLoader owner)
    {
        super();
        this.owner = owner;
    }

    /**
     * 线程运行方法, 启动请求线程
     */
    @Override
    public void run()
    {
        // Checked before the start message, so without a logged-in user the listener receives only
        // the error message and no request is made.
        if (owner.context.getUserInfo() == null)
        {
            owner.sendMessage(owner.errorCode, "用户没有登陆吧?");
            return;
        }
        owner.sendMessage(owner.startCode, "正在登陆...");
        try
        {
            // ApiClient is set up with the context here, before requestUserInfo needs it.
            ApiClient.init(owner.context);
            UserInfo userInfo = owner.requestUserInfo();
            if (owner.isSuccess(userInfo))
            {
                // The UserInfo object itself is the payload, not its text.
                owner.sendMessage(owner.successCode, userInfo);
            }
            else
            {
                Logger.error("发现服务器返回的错误" + userInfo.getError_message());
                owner.sendMessage(owner.errorCode, userInfo.getError_message());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any exception in the try block, including one from requestUserInfo, is reported with
            // the generic runtime-error text.
            owner.sendMessage(owner.errorCode, "系统运行异常");
        }
    }
}
