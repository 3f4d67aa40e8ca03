/*
 * Background worker for AnalysisLoader that submits a question through requestAnalysis. It checks
 * two preconditions in order, a logged-in user and then a non-empty questionId, and the first that
 * fails sends only an error message. Otherwise it sends the start code, makes the request, and
 * sends either the success code with the response's toString text or the error code with the
 * server message.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

/**
 * 题目提交线程
 */
class QuestionSubmitThread extends Thread {
    // 所属的任务
    final AnalysisLoader owner;

    /**
     * 构造函数
     *
     * @param owner 所属任务的句柄和消息
     */
    QuestionSubmitThread(AnalysisLoader owner) {
        super();
        this.owner = owner;
    }

    /**
     * 线程运行方法, 启动请求线程
     */
    @Override
    public void run() {
        // The login check comes first, so a logged-out user is told to log in even when the
        // question id is also missing.
        if (owner.context.getUserInfo() == null) {
            owner.sendMessage(owner.errorCode, "请先登陆");
            return;
        }
        // An empty questionId stops the thread before any start message or network call.
        if (StringUtils.isEmpty(owner.questionId)) {
            // 发送错误消息
            owner.sendMessage(owner.errorCode, "未发现题号!");
            return;
        }
        // 发送开始消息
        owner.sendMessage(owner.startCode, "正在提交");
        // 实例网络API请求
        try {
            // ApiClient needs the context before requestAnalysis runs.
            ApiClient.init(owner.context);
            // 开始网络请求
            Simple simple = owner.requestAnalysis();
            // 如果是正常的
            if (owner.isSuccess(simple)) {
                // 回调线程消息
                owner.sendMessage(owner.successCode, simple.toString());
            } else {
                // A response rejected by isSuccess is logged, and its error message becomes the
                // error text.
                Logger.error("发现服务器返回的错误" + simple.getError_message());
                // 回调线程错误
                owner.sendMessage(owner.errorCode, simple.getError_message());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the try block is reported with the generic runtime-error text.
            owner.sendMessage(owner.errorCode, "系统运行异常");
        }
    }
}
