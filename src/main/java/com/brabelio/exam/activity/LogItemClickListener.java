/*
 * Handles taps on update log entries by writing one error-level log line and nothing else; the
 * tapped position and id are not used.
 */
package com.brabelio.exam.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brabelio.lib.util.Logger;

class LogItemClickListener implements AdapterView.OnItemClickListener {
    final UpdateLogActivity activity;

    LogItemClickListener(UpdateLogActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Logger.error("响应事件setOnItemClickListener");
    }
}
