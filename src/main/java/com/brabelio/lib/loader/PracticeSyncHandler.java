/*
 * Delivers the practice-sync task's messages to its listener on the Looper the handler was built
 * on.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.util.StringUtils;

class PracticeSyncHandler extends Handler {
    final PracticeSyncTask task;

    PracticeSyncHandler(PracticeSyncTask practiceSyncTask) {
        this.task = practiceSyncTask;
    }

    @Override
    public void handleMessage(Message message) {
        // Messages that dispatchMessage does not handle are results, and their obj is converted to
        // an int for onResult. With no listener set, nothing is delivered.
        if (this.task.listener != null && !this.task.dispatchMessage(this.task.listener, message)) {
            this.task.listener.onResult(StringUtils.toInt(message.obj));
        }
    }
}
