/*
 * Loads an article list page on a worker thread. It always announces the start first. It then
 * either returns the cached list, when the request's enabled flag is false and the key is cached,
 * or fetches from the network and reports success or the server's error message.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.ArticleList;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.Logger;

/**
 * 在子线程中执行请求
 */
class ArticleListThread extends Thread {

    final ArticleListRequest owner;

    ArticleListThread(ArticleListRequest task) {
        owner = task;
    }

    @Override
    public void run() {
        // The start message is sent before the cache check, so listeners see it even when the
        // result comes from the cache; the article detail thread skips it in that case.
        owner.sendMessage(owner.startCode, "正在获取文章列表...");
        if (!owner.enabled && CacheManager.peekInstance().isCached(owner.cacheKey)) {

            ArticleList arr = (ArticleList) CacheManager.peekInstance().load(owner.cacheKey);
            owner.sendMessage(owner.successCode, arr);
            return;

        } else {
            try {
                ApiClient.init(owner.context);
                ArticleList doc = owner.fetchArticleList();
                if (owner.isSuccess(doc)) {
                    owner.sendMessage(owner.successCode, doc);
                } else {
                    Logger.error("发现服务器返回的错误" + doc.getError_message());
                    owner.sendMessage(owner.errorCode, doc.getError_message());
                }
            } catch (Exception e) {
                e.printStackTrace();
                owner.sendMessage(owner.errorCode, "系统运行异常");
            }
        }
    }
}
