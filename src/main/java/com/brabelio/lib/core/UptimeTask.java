/*
 * Timer task that adds one to AppContext's elapsedSeconds each time the timer runs it.
 */
package com.brabelio.lib.core;

import java.util.TimerTask;

class UptimeTask extends TimerTask {
    final AppContext appContext;

    UptimeTask(final AppContext appContext) {
        this.appContext = appContext;
    }
    @Override
    public void run() {
        appContext.elapsedSeconds += 1;
    }
}
