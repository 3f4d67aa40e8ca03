/*
 * Singleton whose exit call brings up the home screen and then kills its own process.
 */
package com.brabelio.lib.core;

import android.content.Context;
import android.content.Intent;

import com.brabelio.lib.util.Logger;

/**
 * Leaves the app: back to the home screen, then the process ends.
 */
public class ExamApplication {

    private static ExamApplication instance;

    private ExamApplication() {
    }

    public static synchronized ExamApplication getInstance() {
        if (instance == null) {
            instance = new ExamApplication();
        }
        return instance;
    }

    public void exit(Context context) {
        Logger.debug("退出程序");
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK is required when the Context is not an Activity, for example an Application
        // context.
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(home);
        // Runs after startActivity so the home screen request is sent before the process ends;
        // nothing after this line runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
