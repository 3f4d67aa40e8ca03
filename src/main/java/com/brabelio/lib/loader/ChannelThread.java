/*
 * Loads the channel list on a worker thread. After the start message, it returns the cached list
 * when the request's enabled flag is false and the key is cached. Otherwise it fetches from the
 * network and reports success or the server's error message.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.ChannelList;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.Logger;

/**
 * 在子线程中执行请求
 */
class ChannelThread extends Thread {

    final ChannelRequest owner;

    ChannelThread(ChannelRequest task) {
        owner = task;
    }

    @Override
    public void run() {
        owner.sendMessage(owner.startCode, "正在获取文章列表...");

        // The cached branch returns right after sending, so neither ApiClient.init nor a network
        // call happens on that path.
        if (!owner.enabled && CacheManager.peekInstance().isCached(owner.cacheKey)) {

            ChannelList arr = (ChannelList) CacheManager.peekInstance().load(owner.cacheKey);
            owner.sendMessage(owner.successCode, arr);
            return;

        } else {
            try {
                ApiClient.init(owner.context);
                ChannelList arr = owner.fetchChannels();
                if (owner.isSuccess(arr)) {
                    owner.sendMessage(owner.successCode, arr);
                } else {
                    Logger.error("发现服务器返回的错误" + arr.getError_message());
                    owner.sendMessage(owner.errorCode, arr.getError_message());
                }
            } catch (Exception e) {
                e.printStackTrace();
                owner.sendMessage(owner.errorCode, "系统运行异常");
            }
        }
    }
}
