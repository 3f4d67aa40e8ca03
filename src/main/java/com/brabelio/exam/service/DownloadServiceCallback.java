/*
 * Question-list loader listener that reacts only to errors, showing the message as a toast through
 * the service's application context. Start, page and finish events are ignored.
 */
package com.brabelio.exam.service;

import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.util.ToastUtils;

class DownloadServiceCallback implements QuestionListLoader.Listener {
    DownloadService service;

    @Override
    public void onStart(String msg) {
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(this.service.appContext, msg);
    }

    @Override
    public void onPage(QuestionList questionList, int totalCount, int rowCount) {
    }

    @Override
    public void onFinished() {
    }
}
