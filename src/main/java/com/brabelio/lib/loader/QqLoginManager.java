/*
 * Drives a QQ login in two steps: Tencent SDK authorization, then a server login with the returned
 * openid and access token. submit starts the SDK login, and QqAuthListener posts its outcome
 * through sendMessage to QqLoginHandler. On completion the handler calls fetchUserInfo, which runs
 * a QqUserInfoTask whose QqUserInfoListener posts codes 6 or 7 back through the same handler. The
 * caller's QqLoginCallback receives progress, messages, cancel and the final UserInfo.
 */
package com.brabelio.lib.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.Logger;

public class QqLoginManager {
    private Activity activity;
    private AppContext appContext;
    Tencent tencent;

    /**
     * Turns each SDK callback into a handler message, so callback code is reached only through
     * QqLoginHandler. The onComplete object is attached, but the handler reads the openid and
     * token from the Tencent instance instead.
     */
    private class QqAuthListener implements IUiListener {
        private QqAuthListener() {
        }

        @Override
        public void onComplete(Object obj) {
            QqLoginManager.this.sendMessage(0, obj);
        }

        @Override
        public void onError(UiError uiError) {
            QqLoginManager.this.sendMessage(1, "验证失败: " + uiError.c);
        }

        @Override
        public void onCancel() {
            QqLoginManager.this.sendMessage(2, null);
        }
    }

    public interface QqLoginCallback {
        void onCancel();

        void onMessage(String message);

        void onProgress(String message);

        void onUserInfo(UserInfo userInfo);
    }

    QqLoginCallback callback;
    /**
     * Initialised when the manager is constructed, so it is bound to the Looper of the thread that
     * creates the manager.
     */
    private Handler handler = new QqLoginHandler(this);

    public void setCallback(QqLoginCallback qqLoginCallback) {
        this.callback = qqLoginCallback;
    }

    public QqLoginManager(Activity activity) {
        this.activity = activity;
        this.appContext = (AppContext) activity.getApplicationContext();
        // The Tencent instance comes from the application context. The cast requires the
        // Activity's application to be an AppContext, or the constructor throws.
        this.tencent = this.appContext.getQqAuth();
    }

    public void submit() {
        IUiListener qqAuthListener = new QqAuthListener();
        if (this.callback != null) {
            this.callback.onProgress("正在进行QQ登陆认证");
        }
        if (this.tencent == null) {
            Logger.error("mTencent is null");
        }
        if (this.activity == null) {
            Logger.error("activity is null");
        }
        // "all" is the permission scope string passed to the SDK login, and the listener receives
        // the outcome.
        this.tencent.login(this.activity, "all", qqAuthListener);
    }

    /**
     * Safe to call from any thread, since it only posts to the handler. what becomes the code
     * QqLoginHandler switches on, and obj becomes its payload.
     */
    void sendMessage(int what, Object obj) {
        Message msg = this.handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        this.handler.sendMessage(msg);
    }

    /**
     * Called from QqLoginHandler once authorization completes. The task's listener feeds the
     * server's answer back through sendMessage.
     */
    void fetchUserInfo(String openid, String accessToken) {
        QqUserInfoTask qqUserInfoTask = new QqUserInfoTask(this.appContext, openid, accessToken);
        qqUserInfoTask.setListener(new QqUserInfoListener(this));
        qqUserInfoTask.submit();
    }
}
