/*
 * Handles uncaught exceptions: when ActivityTracker reports a current activity, it logs a report
 * of the device, the error message and the stack trace, then starts a LooperThread with this
 * handler for at most two errors. In every other case it passes the error to the handler that was
 * the default when this object was built.
 */
package com.brabelio.lib.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.brabelio.lib.util.Logger;

/**
 * 未捕获异常处理
 */
public class CrashHandler extends Exception implements Thread.UncaughtExceptionHandler {
    private int restartCount;
    /**
     * Read once at construction, so it holds the handler installed before this one; if that was
     * null, unhandled errors are simply dropped.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        if (!handleException(error) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, error);
        }
    }

    private boolean handleException(Throwable ex) {
        if (ex != null) {
            Activity activity = ActivityTracker.getInstance().getCurrentActivity();
            if (activity != null) {
                buildReport(activity, ex);

                // The count never resets: the first two reported errors return true, and the third
                // returns false and falls through to defaultHandler.
                if (restartCount < 2) {
                    restartCount++;
                    LooperThread looperThread = new LooperThread(this);
                    looperThread.start();
                } else {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 构建错误报告字串
     */
    private String buildReport(Context context, Throwable error) {
        StringBuffer sb = new StringBuffer();

        sb.append("Android: " + Build.VERSION.RELEASE + "(" + Build.MODEL + ")\n"); // 手机型号

        sb.append("Exception1: " + error.getMessage() + "\n"); // 异常
        sb.append("Exception2: " + error.toString() + "\n"); // 异常

        StackTraceElement[] stacks = error.getStackTrace();
        for (int i = 0; i < stacks.length; i++) {
            sb.append(stacks[i].toString() + "\n"); // 异常
        }

        Logger.error("发\ufffd?错误报告:" + sb.toString());
        return sb.toString();
    }
}
