/*
 * Runs an answer-list request on a worker thread. It announces the start, fetches the list and
 * stores the answers locally when any came back. It then reports success with the total record
 * count, or the server's error message.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.util.Logger;

/**
 * 在子线程中执行请求
 */
class AnswerListThread extends Thread {

    final AnswerListRequest owner;

    AnswerListThread(AnswerListRequest task) {
        owner = task;
    }

    @Override
    public void run() {
        owner.sendMessage(owner.startCode, "正在下载答案与解析");
        try {
            ApiClient.init(owner.context);
            QuestionList resultQues = owner.fetchAnswerList();
            if (owner.isSuccess(resultQues)) {
                // Answers are written through QuestionDao only when both the total and the
                // returned list are non-zero. The write finishes before the success message is
                // sent.
                if (owner.getTotalRecord(resultQues) > 0 && resultQues.getList().size() > 0) {
                    QuestionDao.updateAnswers(resultQues.getList());
                }
                owner.sendMessage(owner.successCode, resultQues, owner.getTotalRecord(resultQues));
            } else {
                Logger.error("发现服务器返回的错误" + resultQues.getError_message());
                owner.sendMessage(owner.errorCode, resultQues.getError_message());
            }
        } catch (Exception e) {
            // Any exception thrown here, including one from the database update, is turned into a
            // generic error message.
            e.printStackTrace();
            owner.sendMessage(owner.errorCode, "系统运行异常");
        }
    }
}
