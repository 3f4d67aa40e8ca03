/*
 * Passes a loaded ChannelList to the listener on the handler's thread after dispatchMessage
 * declines the message. The list is cached under the request's key first, but only when it is
 * non-empty.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.ChannelList;
import com.brabelio.lib.core.CacheManager;

/**
 * 任务执行完毕后处理消息
 */
class ChannelHandler extends Handler {
    final ChannelRequest owner;

    ChannelHandler(ChannelRequest task) {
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
        ChannelList arr = (ChannelList) msg.obj;
        // Empty results are not saved, so an earlier non-empty cached list for this key is kept.
        if (null != arr && arr.getList().size() > 0) {
            CacheManager.peekInstance().save(arr, owner.cacheKey);
        }

        owner.listener.onLoaded((ChannelList) msg.obj);
    }
}
