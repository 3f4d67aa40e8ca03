/*
 * Asks the server for a password reset for a username. submit starts a worker thread, which checks
 * state and calls fetchResult to POST the username and parse the reply into a Simple. Outcomes
 * come back as messages through the handler, which passes them to the listener.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;

public class FindPasswordTask extends BaseTask {
    FindPasswordCallback listener;
    String username;

    public void setListener(FindPasswordCallback listener) {
        this.listener = listener;
    }

    public FindPasswordTask(AppContext context, String username) {
        super(context);
        handler = createHandler();
        this.username = username;
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected Handler createHandler() {
        // Creates the handler only if none exists, so the constructor and any other caller share
        // one instance.
        if (handler == null)
            handler = new FindPasswordHandler(this);
        return handler;
    }

    @Override
    public void submit() {
        new FindPasswordThread(this).start();
    }

    /**
     * Returns null when the request or parsing throws. It needs ApiClient to be initialized, which
     * the worker thread does first.
     */
    protected Simple fetchResult() {

        try {
            HashMap params = new FindPasswordParams(this);
            String response = StringUtils.readString(ApiClient.getInstance().post("http://api.exambank.example/?g=android&m=user&a=findpassword", params));
            return (Simple) parseResponse(response.trim(), Simple.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static interface FindPasswordCallback extends TaskListener {
        void onVerified();
    }
}
