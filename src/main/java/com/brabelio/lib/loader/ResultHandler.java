/*
 * Delivers the outcome of a LuckyGameTask to its listener on the handler's thread. Messages that
 * dispatchMessage does not consume are read as a string, passed through StringUtils.asString and
 * toInt, and given to onResult as an int.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.util.StringUtils;

/**
 * 任务执行完毕后处理消息
 */
class ResultHandler extends Handler {
    final LuckyGameTask owner;

    ResultHandler(LuckyGameTask task) {
        this.owner = task;
    }

    @Override
    public void handleMessage(Message msg) {
        // 处理消息
        if (owner.listener == null) {
            return;
        }
        // 如果消息被处理就不会在执行后续的操作
        if (owner.dispatchMessage(owner.listener, msg)) {
            return;
        }

        String result = (String) msg.obj;
        result = StringUtils.asString(result);
        owner.listener.onResult(StringUtils.toInt(result));
    }
}
