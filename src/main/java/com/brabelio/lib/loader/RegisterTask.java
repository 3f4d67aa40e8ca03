/*
 * Registers a new account on a background thread and notifies a listener with the resulting user.
 * submit starts RegisterThread, which validates the input and calls requestRegister.
 * requestRegister posts RegisterParams and parses the reply into a UserInfo. RegisterHandler
 * delivers the messages to the listener.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;

public class RegisterTask extends BaseTask {
    public interface RegisterListener extends TaskListener {
        void onUserInfo(UserInfo userInfo);
    }

    RegisterListener listener;
    /**
     * The empty-string defaults are replaced by whatever the constructor receives, null included.
     */
    String password = "";
    String refId = "";

    public void setListener(RegisterListener registerListener) {
        this.listener = registerListener;
    }

    String username = "";

    public RegisterTask(AppContext appContext, String username, String password, String refId) {
        super(appContext);
        this.handler = createHandler();
        this.username = username;
        this.password = password;
        this.refId = refId;
    }

    @Override
    @SuppressLint({"HandlerLeak"})
    protected Handler createHandler() {
        // Lazy and idempotent. The constructor stores its result, which binds the handler to the
        // Looper of the thread creating the task.
        if (this.handler == null) {
            this.handler = new RegisterHandler(this);
        }
        return this.handler;
    }

    @Override
    public void submit() {
        new RegisterThread(this).start();
    }

    /**
     * Always returns a UserInfo. If posting or parsing throws, the fresh instance gets a
     * network-failure message, so the thread can report it like a server error.
     */
    protected UserInfo requestRegister() {
        UserInfo info = new UserInfo();
        new HashMap();
        try {
            RegisterParams registerParams = new RegisterParams(this);
            info = (UserInfo) parseResponse(StringUtils.readString(ApiClient.getInstance().post("http://api.quizapp.example/?g=android&m=user&a=regist", registerParams)).trim(), UserInfo.class);
            return info;
        } catch (Exception e) {
            info.setError_message("网络访问失败,请稍候再试.");
            e.printStackTrace();
            return info;
        }
    }
}
