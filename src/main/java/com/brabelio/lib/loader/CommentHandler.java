/*
 * Passes a loaded CommentList to the listener on the handler's thread after dispatchMessage
 * declines the message. The list is saved under the request's key only when it contains comments.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.CommentList;
import com.brabelio.lib.core.CacheManager;

/**
 * 任务执行完毕后处理消息
 */
class CommentHandler extends Handler {
    final CommentRequest owner;

    CommentHandler(CommentRequest task) {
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

        // 有数据时缓存一下
        CommentList arr = (CommentList) msg.obj;
        // A null result skips both the size check and the save, but it still reaches the listener.
        if (null != arr && arr.getList().size() > 0) {
            CacheManager.peekInstance().save(arr, owner.cacheKey);
        }

        owner.listener.onLoaded((CommentList) msg.obj);
    }
}
