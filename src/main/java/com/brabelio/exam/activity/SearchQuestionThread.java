/*
 * Runs one keyword search page query off the main thread and posts the outcome to the given
 * handler as a single Message.
 */
package com.brabelio.exam.activity;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.Question;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.util.Logger;

import java.util.HashMap;
import java.util.List;

class SearchQuestionThread extends Thread {
    final SeachQuestionListActivity activity;
    final Handler handler;
    final int pageNo;
    final int loadType;

    SearchQuestionThread(SeachQuestionListActivity activity, int pageNo, Handler handler, int loadType) {
        this.activity = activity;
        this.pageNo = pageNo;
        this.handler = handler;
        this.loadType = loadType;
    }

    @Override
    public void run() {
        Message msg = new Message();
        HashMap<String, String> params = new HashMap<>();
        params.put("pageno", String.valueOf(this.pageNo));
        params.put("pagesize", String.valueOf(20));
        // The page size is fixed at 20. This matches the divisor SearchScrollListener uses to work
        // out the next page number.
        List<Question> questions = QuestionDao.searchPage(this.activity.keyword, this.pageNo, 20);
        // Only a null result becomes what = -1 with a text. An empty list takes the normal path
        // with what = 0.
        if (questions == null) {
            msg.what = -1;
            msg.obj = "未找到任何信息";
            this.handler.sendMessage(msg);
            return;
        }
        // The item count goes in what, so the handler can tell a full page from the last one; arg1
        // carries the load type.
        msg.what = questions.size();
        msg.obj = questions;
        msg.arg1 = this.loadType;
        msg.arg2 = 1;
        Logger.error("开始设置返回");
        this.handler.sendMessage(msg);
        Logger.error("开始设置返回OK");
    }
}
