/*
 * Timer task that sends a message with what = 1 to the handler on each run, but only while the
 * activity's isResumed flag is set.
 */
package com.brabelio.exam.activity;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class TickTask extends TimerTask {
    final QuestionActivity activity;
    final Handler handler;

    TickTask(QuestionActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (this.activity.isResumed) {
            Message message = new Message();
            message.what = 1;
            this.handler.sendMessage(message);
        }
    }
}
