/*
 * Logs a QQ-authorized user into the app's server on a background thread. submit starts
 * QqUserInfoThread, which validates the openid and token and calls requestUserInfo.
 * requestUserInfo posts them as QqUserInfoParams and parses the reply into a UserInfo.
 * QqUserInfoHandler delivers the resulting messages to the listener.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;

public class QqUserInfoTask extends BaseTask {
    public interface UserInfoListener extends TaskListener {
        void onUserInfo(UserInfo userInfo);
    }

    String accessToken;
    UserInfoListener listener;
    String openid;

    public void setListener(UserInfoListener userInfoListener) {
        this.listener = userInfoListener;
    }

    public QqUserInfoTask(AppContext appContext, String openid, String accessToken) {
        super(appContext);
        this.handler = createHandler();
        this.openid = openid;
        this.accessToken = accessToken;
    }

    @Override
    @SuppressLint({"HandlerLeak"})
    protected Handler createHandler() {
        // Lazy and idempotent. The constructor stores its result, so messages are handled on the
        // Looper of the thread creating the task.
        if (this.handler == null) {
            this.handler = new QqUserInfoHandler(this);
        }
        return this.handler;
    }

    @Override
    public void submit() {
        new QqUserInfoThread(this).start();
    }

    /**
     * Starts from an empty UserInfo so that failure still returns an object. When posting or
     * parsing throws, that object carries a network-failure message for the thread to report.
     */
    protected UserInfo requestUserInfo() {
        UserInfo info = new UserInfo();
        new HashMap();
        try {
            QqUserInfoParams qqUserInfoParams = new QqUserInfoParams(this);
            info = (UserInfo) parseResponse(StringUtils.readString(ApiClient.getInstance().post("http://api.quizapp.example/?g=android&m=user&a=qqlogin", qqUserInfoParams)).trim(), UserInfo.class);
            return info;
        } catch (Exception e) {
            info.setError_message("网络访问失败,请稍候再试.");
            e.printStackTrace();
            return info;
        }
    }
}
