/*
 * Appends loaded update log entries to UpdateLogActivity's list and tells its adapter to redraw;
 * start and error events are ignored.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.UpdateLogList;
import com.brabelio.lib.loader.UpdateLogLoader;

class UpdateLogLoadCallback implements UpdateLogLoader.Listener {
    final UpdateLogActivity activity;
    UpdateLogLoadCallback(UpdateLogActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart(String message) {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onLoaded(UpdateLogList updateLogs) {
        // Entries are added to the existing list rather than replacing it, so each successful load
        // extends what is shown.
        activity.logs.addAll(updateLogs.getList());
        activity.adapter.notifyDataSetChanged();
    }
}
