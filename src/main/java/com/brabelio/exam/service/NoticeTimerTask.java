/*
 * Each timer run posts a what-1 message to the service's handler, so the fetch runs on the
 * handler's thread rather than on the timer's thread.
 */
package com.brabelio.exam.service;

import android.os.Message;

import java.util.TimerTask;

class NoticeTimerTask extends TimerTask {
    final NoticeService service;

    NoticeTimerTask(NoticeService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        this.service.handler.sendMessage(message);
    }
}
