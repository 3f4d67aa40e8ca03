/*
 * Runs on a background thread to upload a share record after a share succeeds, and reports through
 * the owning ShareTask. It sends a start message first, then either a success message carrying the
 * response's toString text or an error message.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.util.Logger;

/**
 * 分享记录提交线程操作类
 */
class ActionThread extends Thread {
    // 所属的任务
    final ShareTask owner;

    ActionThread(ShareTask owner) {
        super();
        this.owner = owner;
    }

    /**
     * 线程运行方法, 启动请求线程
     */
    @Override
    public void run() {
        // 发送开始消息
        owner.sendMessage(owner.startCode, "操作进行中...");
        // 实例网络API请求
        try {
            // ApiClient must be set up with the task's context before requestShare, because
            // requestShare posts through ApiClient.getInstance(). Any exception thrown in this
            // block becomes the generic runtime-error text.
            ApiClient.init(owner.context);
            // 开始网络请求
            Simple simple = owner.requestShare();
            // 如果是正常的
            if (owner.isSuccess(simple)) {
                // 回调线程消息
                owner.sendMessage(owner.successCode, simple.toString());
            } else {
                // A response that isSuccess rejects is logged, and its server error message is
                // forwarded as the error text.
                Logger.error("发现服务器返回的错误" + simple.getError_message());
                // 回调线程错误
                owner.sendMessage(owner.errorCode, simple.getError_message());
            }
        } catch (Exception e) {
            e.printStackTrace();
            owner.sendMessage(owner.errorCode, "系统运行异常");
        }
    }
}
