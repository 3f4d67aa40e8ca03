/*
 * Receives the favorite-sync task's messages on the Looper the handler was built on and passes
 * them to the task's listener.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.util.StringUtils;

class FavoriteSyncHandler extends Handler {
    final FavoriteSyncTask task;

    FavoriteSyncHandler(FavoriteSyncTask favoriteSyncTask) {
        this.task = favoriteSyncTask;
    }

    @Override
    public void handleMessage(Message message) {
        // Messages that dispatchMessage leaves unhandled (returns false) count as results, and
        // message.obj is turned into an int for onResult. With no listener set, every message is
        // dropped.
        if (this.task.listener != null && !this.task.dispatchMessage(this.task.listener, message)) {
            this.task.listener.onResult(StringUtils.toInt(message.obj));
        }
    }
}
