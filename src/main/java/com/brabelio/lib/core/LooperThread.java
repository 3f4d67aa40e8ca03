/*
 * Thread that prepares a Looper and then runs its message loop, holding a CrashHandler reference.
 */
package com.brabelio.lib.core;

import android.os.Looper;

class LooperThread extends Thread {
    final CrashHandler crashHandler;

    LooperThread(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void run() {
        Looper.prepare();

        Looper.loop();
    }
}
