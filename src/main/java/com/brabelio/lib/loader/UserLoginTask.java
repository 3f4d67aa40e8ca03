/*
 * Logs in with a username and password. The constructor stores both values and creates a
 * UserLoginHandler on the current thread's Looper. submit starts a UserLoginThread, which
 * validates the fields, calls requestLogin, and reports through sendMessage. The handler forwards
 * the resulting UserInfo to the listener given to setListener.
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
public class UserLoginTask extends BaseTask
{
    // 采用用户名方式登陆
    String username = "";
    // 登录密码
    String password = "";

    /**
     * Read by UserLoginHandler at delivery time; while it is null, results are discarded.
     */
    UserLoginListener listener;

    public interface UserLoginListener extends TaskListener {
        /**
         * Receives the UserInfo object that the thread sends with the success code.
         */
        void onLoginResult(UserInfo userInfo);
    }

    /**
     * 设置监听
     *
     * @param listener 结果监听
     */
    public void setListener(UserLoginListener listener) {
        this.listener = listener;
    }

    /**
     * 构造函数
     *
     * @param context 上下文环境
     * @param username 用户名称或者邮箱
     * @param password 用户的登录密码
     */
    public UserLoginTask(AppContext context, String username, String password) {
        super(context);
        // The handler binds to the constructing thread's Looper, so that thread must have one and
        // receives every callback.
        handler = createHandler();
        // The constructor arguments replace the empty-string defaults.
        this.username = username;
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
            handler = new UserLoginHandler(this);
        }
        return handler;
    }

    /**
     * 提交登陆任务
     */
    @Override
    public void submit() {
        // Each call starts a new thread; overlapping logins are not prevented here.
        new UserLoginThread(this).start();
    }

    /**
     * 提交登录, 获得登录用户实体
     *
     * @return UserInfo 用户实体
     */
    protected UserInfo requestLogin() {
        String url = "http://server.example/?g=android&m=user&a=login";

        // Starts as a new UserInfo so that a failure below can still carry an error message.
        UserInfo userInfo = new UserInfo();
		Map<String, String> params = new HashMap<String, String>();
		try {
			// 实例参数
            UserLoginParams loginParams = new UserLoginParams(this);
            // Posts the username and password form, then trims the response before parseResponse
            // maps it to a UserInfo.
            String json = StringUtils.readString(ApiClient.getInstance().post(url, loginParams)).trim();
            userInfo = (UserInfo) parseResponse(json, UserInfo.class);
        } catch (Exception e) {
            // When an exception is thrown, the empty UserInfo returns with only the
            // network-failure text, and the thread forwards it as its error.
            userInfo.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}

		return userInfo;
	}
}
