/*
 * Background worker for GoldenkeyUnbinder.submit. Without a logged-in user it sends -1 and stops.
 * Otherwise it sends 0 with a progress text, calls unbindGoldenkey, and sends 1 with the Goldenkey
 * or -1 with the server's error text.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Goldenkey;
import com.brabelio.lib.util.Logger;

/**
 * 金钥匙解绑线程操作类
 */
class GoldenkeyUnbindThread
extends Thread
{
    final GoldenkeyUnbinder owner;

    /**
     * 构造函数
     *
     * @param owner 发送句柄和消息
     */
    GoldenkeyUnbindThread(GoldenkeyUnbinder owner) {
        super();
        this.owner = owner;
    }

    /**
     * 线程运行方法, 启动解绑线程
     */
    @Override
    public void run() {
        // 如果用户为空
        if (owner.context.getUserInfo() == null) {
            // The login check runs before the start message, so a missing user yields only this -1
            // message and no network call.
            owner.sendMessage(-1, "请先登陆?");
            return ;
        }
        // 发送开始消息
        owner.sendMessage(0, "正在获取信息...");
        // 实例网络API请求
        try {
            ApiClient.init(owner.context);
            // 解绑金钥匙
            Goldenkey goldenkey = owner.unbindGoldenkey();
            // 如果是正常的
            if (owner.isSuccess(goldenkey)) {
                // The whole Goldenkey object is sent, because GoldenkeyUnbindHandler casts msg.obj
                // back to Goldenkey for onUnbindResult.
                owner.sendMessage(1, goldenkey);
            } else {
                Logger.error("发现服务器返回的错误" + goldenkey.getError_message());
                // 回调线程错误
                owner.sendMessage(-1, goldenkey.getError_message());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions from ApiClient.init or the unbind call end up here and are reported as
            // the generic runtime-error text.
            owner.sendMessage(-1, "系统运行异常");
        }
    }
}
