/*
 * Runs the find-password request off the calling thread and reports each outcome to the task with
 * its start, success or error code.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

class FindPasswordThread extends Thread {
    final FindPasswordTask owner;

    FindPasswordThread(FindPasswordTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The request is refused, before any network call, while a user is logged in or when the
        // username is empty.
        if (owner.context.getUserInfo() != null) {
            owner.sendMessage(owner.errorCode, "非法操作!");
        } else if (StringUtils.isEmpty(owner.username)) {
            owner.sendMessage(owner.errorCode, "请正确填写用户名");
        } else {
            owner.sendMessage(owner.startCode, "操作进行中...");
            try {
                // Makes sure the API client instance exists before fetchResult calls getInstance.
                ApiClient.init(owner.context);
                Simple result = owner.fetchResult();
                if (owner.isSuccess(result)) {
                    owner.sendMessage(owner.successCode, result.toString());
                } else {
                    Logger.error("发现服务器返回的错误" + result.getError_message());
                    owner.sendMessage(owner.errorCode, result.getError_message());
                }
            } catch (Exception e) {
                e.printStackTrace();
                owner.sendMessage(owner.errorCode, "系统运行异常");
            }
        }
    }

}
