/*
 * Delivers the result of an answer-list request to its listener on the handler's Looper thread,
 * after the request's dispatchMessage has had first chance at each message.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.QuestionList;

/**
 * 任务执行完毕后处理消息
 */
class AnswerListHandler extends Handler {
    final AnswerListRequest owner;

    AnswerListHandler(AnswerListRequest task) {
        this.owner = task;
    }

    @Override
    public void handleMessage(Message msg) {
        // 处理消息
        if (owner.listener == null) {
            // With no listener set, the message is dropped; setting a listener later does not
            // replay it.
            return;
        }
        // 如果消息被处理就不会在执行后续的操作
        if (owner.dispatchMessage(owner.listener, msg)) {
            return;
        }

        // Anything dispatchMessage did not consume is treated as the loaded QuestionList.
        QuestionList arr = (QuestionList) msg.obj;
        owner.listener.onLoaded(arr);
    }
}
