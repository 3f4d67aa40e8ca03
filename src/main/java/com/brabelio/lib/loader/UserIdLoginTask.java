/*
 * Logs in by numeric user id and password. The constructor stores both values and creates a
 * UserIdLoginHandler on the current thread's Looper. submit starts a UserIdLoginThread, which
 * validates the fields, calls requestIdLogin, and reports through sendMessage. The handler then
 * forwards the UserInfo to the listener given to setListener.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录任务处理类
 */
public class UserIdLoginTask extends BaseTask
{
    // 采用用户ID方式登陆
    int  userId ;
    // 登录密码
    String password;

    /**
     * Read by UserIdLoginHandler at delivery time; while it is null, results are discarded.
     */
    UserIdLoginListener listener;

    public interface UserIdLoginListener extends TaskListener {
        /**
         * Receives the UserInfo object that the thread sends with the success code.
         */
        void onIdLoginResult(UserInfo userInfo);
    }

    /**
     * 设置监听
     *
     * @param listener 结果监听
     */
    public void setListener(UserIdLoginListener listener) {
        this.listener = listener;
    }

    /**
     * 构造函数
     *
     * @param context 上下文环境
     * @param userId 用户ID
     * @param password 用户的登录密码
     */
    public UserIdLoginTask(AppContext context, int userId, String password) {
        super(context);
        // The handler is built on the constructing thread, which must have a Looper and receives
        // every callback.
        handler = createHandler();
        // Both fields are read later by UserIdLoginThread's checks and by UserIdLoginParams.
        this.userId = userId;
        this.password = password;
    }

    /**
     * 生成处理句柄
     *
     * @return Handler 线程处理句柄
     */
    @Override
    @SuppressLint("HandlerLeak")
    protected Handler createHandler() {
        // The handler is created only once, so later calls reuse the same instance.
        if (handler == null) {
            handler = new UserIdLoginHandler(this);
        }
        return handler;
    }

    /**
     * 开始提交登录请求
     */
    @Override
    public void submit() {
        // Each call starts a new thread; overlapping logins are not prevented here.
        new UserIdLoginThread(this).start();
    }

    /**
     * 提交登录, 获得登录用户实体
     *
     * @return UserInfo 用户实体
     */
    protected UserInfo requestIdLogin() {
        String url = "http://server.example/?g=android&m=user&a=idlogin";

        // Starts as a new UserInfo so that a failure below can still carry an error message.
        UserInfo userInfo = new UserInfo();
        Map<String, String> params = new HashMap<String, String>();
        try {
            // 实例参数
            UserIdLoginParams loginParams = new UserIdLoginParams(this);
            // Posts the id and password form, then trims the response text before parseResponse
            // maps it to a UserInfo.
            String json = StringUtils.readString(ApiClient.getInstance().post(url, loginParams)).trim();
            userInfo = (UserInfo) parseResponse(json, UserInfo.class);
        } catch (Exception e) {
            // When an exception is thrown, the empty UserInfo returns with only the
            // network-failure text, and the thread forwards that text as its error.
            userInfo.setError_message("网络访问失败,请稍候再试.");
            e.printStackTrace();
        }

        return userInfo;
    }
}
