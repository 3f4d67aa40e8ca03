/*
 * Runs a LuckyGameTask request on a worker thread. With no user logged in, it reports an error and
 * stops. Otherwise it announces the start, calls fetchResult and reports either the result's
 * string form on success or the server's error message.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.util.Logger;

/**
 * 在子线程中执行请求
 */
class SubmitThread extends Thread {

    final LuckyGameTask owner;

    SubmitThread(LuckyGameTask task) {
        owner = task;
    }

    @Override
    public void run() {
        // The login check runs before the start message, so a logged-out user gets only the error
        // and no network call is made.
        if (owner.context.getUserInfo() == null) {
            owner.sendMessage(owner.errorCode, "请登陆后再抽奖");
            return;
        }
        owner.sendMessage(owner.startCode, "投资中...");
        try {
            ApiClient.init(owner.context);
            Simple simple = owner.fetchResult();
            if (owner.isSuccess(simple)) {
                // On success the message carries the Simple's toString text rather than the object
                // itself.
                owner.sendMessage(owner.successCode, simple.toString());
            } else {
                Logger.error("发现服务器返回的错误" + simple.getError_message());
                owner.sendMessage(owner.errorCode, simple.getError_message());
            }
        } catch (Exception e) {
            e.printStackTrace();
            owner.sendMessage(owner.errorCode, "系统运行异常");
        }
    }
}
