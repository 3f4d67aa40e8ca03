/*
 * Starts the lucky game on the server. submit launches a worker thread, and fetchResult POSTs the
 * request fields and parses the reply into a Simple. The handler created in the constructor
 * delivers outcomes to the listener, whose callback takes an int result.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;

public class LuckyGameTask extends BaseTask {
    LuckyGameCallback listener;

    public void setListener(LuckyGameCallback listener) {
        this.listener = listener;
    }

    public LuckyGameTask(AppContext context) {
        super(context);
        handler = createHandler();
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected Handler createHandler() {
        // Creates the handler only if none exists, so repeated calls return the same instance.
        if (handler == null)
            handler = new ResultHandler(this);
        return handler;
    }

    @Override
    public void submit() {
        new SubmitThread(this).start();
    }

    /**
     * Returns null when the request or parsing throws, and relies on ApiClient having been
     * initialized first.
     */
    protected Simple fetchResult() {

        try {
            HashMap params = new RequestParams(this);
            String response = StringUtils.readString(ApiClient.getInstance().post("http://api.exambank.example/?g=android&m=signin&a=lucky_game_start", params));
            return (Simple) parseResponse(response.trim(), Simple.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static interface LuckyGameCallback extends TaskListener {
        void onResult(int result);
    }
}
