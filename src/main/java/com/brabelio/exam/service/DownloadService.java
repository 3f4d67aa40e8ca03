/*
 * Started service that keeps the application context and, on creation, registers a receiver that
 * only logs the action of each broadcast it gets. Start commands are logged and passed to the base
 * class.
 */
package com.brabelio.exam.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.brabelio.lib.core.AppContext;

public class DownloadService extends Service {
    /**
     * Package-visible so other classes in the service package can reach it. It is set in onCreate
     * and stays null before that.
     */
    AppContext appContext;
    private String logTag = "MyService";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public void onCreate() {
        appContext = (AppContext) this.getApplication();
        try {
            Log.i(this.logTag, "MyService onCreate().....");
            registerReceiver(new ActionLogReceiver(), new IntentFilter());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(this.logTag, "MyService onStartCommand().....");
        return super.onStartCommand(intent, flags, startId);
    }

    private class ActionLogReceiver extends BroadcastReceiver {
        private ActionLogReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(DownloadService.this.logTag, intent.getAction());
        }
    }
}
