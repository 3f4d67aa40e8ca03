/*
 * Takes the poll timer's what-1 messages on the handler's own thread and starts a notice fetch
 * there. Every message, whatever its code, is then passed to the base handler.
 */
package com.brabelio.exam.service;

import android.os.Handler;
import android.os.Message;

class NoticeHandler extends Handler {
    final NoticeService service;

    NoticeHandler(NoticeService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            this.service.fetchNotices();
        }
        super.handleMessage(msg);
    }
}
