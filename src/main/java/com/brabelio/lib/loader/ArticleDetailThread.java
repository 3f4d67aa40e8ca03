/*
 * Loads an article on a worker thread and prefers the cache. When the request's enabled flag is
 * false and its key is cached, the stored Article is sent straight back as a success, with no
 * start message. Otherwise the thread announces the start, fetches from the network and reports
 * success or the server's error message.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Article;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.Logger;

/**
 * 在子线程中执行请求
 */
class ArticleDetailThread extends Thread {

    final ArticleDetailRequest owner;

    ArticleDetailThread(ArticleDetailRequest task) {
        owner = task;
    }

    @Override
    public void run() {
        if (!owner.enabled && CacheManager.peekInstance().isCached(owner.cacheKey)) {
            Article document = (Article) CacheManager.peekInstance().load(owner.cacheKey);
            owner.sendMessage(owner.successCode, document);

        } else {
            owner.sendMessage(owner.startCode, "正在获取详情...");
            try {
                ApiClient.init(owner.context);
                Article result = owner.fetchArticle();
                if (owner.isSuccess(result)) {
                    owner.sendMessage(owner.successCode, result);
                } else {
                    Logger.error("发现服务器返回的错误:" + result.getError_message());
                    owner.sendMessage(owner.errorCode, result.getError_message());
                }
            } catch (Exception e) {
                // Any exception from the network path becomes a generic error message.
                e.printStackTrace();
                owner.sendMessage(owner.errorCode, "系统运行异常");
            }
        }
    }
}
