/*
 * Forwards a loaded CategoryList to the listener on the handler's thread after dispatchMessage has
 * had first chance at the message. Unlike the article and channel handlers, it saves nothing to
 * the cache.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.CategoryList;

/**
 * 任务执行完毕后处理消息
 */
class QuestionCategoryHandler extends Handler {
    final QuestionCategoryRequest owner;

    QuestionCategoryHandler(QuestionCategoryRequest task) {
        this.owner = task;
    }

    @Override
    public void handleMessage(Message msg) {
        // 处理消息
        if (owner.listener == null) {
            // Without a listener, every message is dropped here.
            return;
        }
        // 如果消息被处理就不会在执行后续的操作
        if (owner.dispatchMessage(owner.listener, msg)) {
            return;
        }

        CategoryList arr = (CategoryList) msg.obj;

        owner.listener.onLoaded(arr);
    }
}
