/*
 * Checks the feedback task's suggestion and contact on a worker thread, then sends it and reports
 * start, success or the server's error message back to the task.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

class SuggestionSubmitThread extends Thread {
    final FeedbackTask task;

    SuggestionSubmitThread(FeedbackTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The suggestion is checked before the contact, so only the first missing field is
        // reported and nothing is sent.
        if (StringUtils.isEmpty(task.suggestion))
            task.sendMessage(task.errorCode, "请填写建议详情!");
        else if (StringUtils.isEmpty(task.contact))
            task.sendMessage(task.errorCode, "请填写您的联系方式,以便我们联系您.");
        else {
            task.sendMessage(task.startCode, "操作进行中...");
            try {
                // Creates the API client instance if needed, before requestFeedback uses it.
                ApiClient.init(task.context);
                Simple result = task.requestFeedback();
                if (task.isSuccess(result)) {
                    task.sendMessage(task.successCode, result.toString());
                } else {
                    Logger.error("发现服务器返回的错误" + result.getError_message());
                    task.sendMessage(task.errorCode, result.getError_message());
                }
            } catch (Exception e) {
                // Any exception in the request, or while reading the error message, becomes the
                // generic error message.
                e.printStackTrace();
                task.sendMessage(task.errorCode, "系统运行异常");
            }
        }
    }
}
