/*
 * Receives service connect and disconnect callbacks for MainActivity; both methods ignore the
 * component name and binder they are given.
 */
package com.brabelio.exam.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class MainServiceConnection implements ServiceConnection {

    final MainActivity activity;

    MainServiceConnection (MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
    }

}
