/*
 * Hands a loaded Article to the listener on the handler's thread once dispatchMessage has declined
 * the message. The Article is first saved under the request's cache key.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.Article;
import com.brabelio.lib.core.CacheManager;

/**
 * 任务执行完毕后处理消息
 */
class ArticleDetailHandler extends Handler {
    final ArticleDetailRequest owner;

    ArticleDetailHandler(ArticleDetailRequest task) {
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

        //不管怎么的，都把数据缓存一下吧
        CacheManager.peekInstance().save((Article) msg.obj, owner.cacheKey);

        owner.listener.onLoaded((Article) msg.obj);
    }
}
