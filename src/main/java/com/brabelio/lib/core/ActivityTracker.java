/*
 * Lazily created singleton whose getCurrentActivity returns null on every call.
 */
package com.brabelio.lib.core;

import android.app.Activity;

/**
 * 当前显示的 Activity，供 CrashHandler 生成错误报告。
 * 项目中没有任何地方登记 Activity（CrashHandler 本身也没有被安装），所以这里总是没有当前 Activity。
 */
public class ActivityTracker {

    private static ActivityTracker instance;

    /**
     * Synchronized, so two first calls made at the same moment still share one instance.
     */
    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public Activity getCurrentActivity() {
        return null;
    }
}
