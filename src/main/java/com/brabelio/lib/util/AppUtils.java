/*
 * Static helpers built on PackageManager, ActivityManager and view intents. The package-info
 * lookups turn a missing package into neutral values ("" or 0, false for isAppInstalled) rather
 * than an exception. Both public openFile variants end in one private method that checks the file,
 * starts an ACTION_VIEW intent and reports success as a boolean.
 */
package com.brabelio.lib.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.List;

/**
 * 应用信息、安装、启动等工具
 */
public class AppUtils {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Flags 0 asks only for the basic info; a NameNotFoundException is printed and becomes null.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 指定包名的应用是否已安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (StringUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 指定的服务是否正在运行
     */
    public static boolean isServiceRunning(Context context, Class serviceClass) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every entry, matched by fully qualified class name; since
        // Android 8 the system returns only the caller's own services here.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (serviceClass.getName().equals(info.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 启动指定包名的应用
     */
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Logger.error("无法启动应用:" + packageName);
            return;
        }
        // Starting an activity from a Context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开安装界面安装apk文件
     * @return 安装界面是否已打开
     */
    public static boolean installApk(Context context, String path) {
        return openFile(context, path, "application/vnd.android.package-archive");
    }

    /**
     * 按扩展名对应的类型打开文件, 类型未知时(如以包名命名的下载文件)当作apk安装
     * @return 是否已打开
     */
    public static boolean openFile(Context context, String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // For "/sdcard/a.pdf" the extension pdf maps to application/pdf; when no type is known,
        // the apk type is used, so the installer is asked to open the file.
        return openFile(context, path, type == null ? "application/vnd.android.package-archive" : type);
    }

    private static boolean openFile(Context context, String path, String type) {
        try {
            File file = new File(path);
            // A missing file returns false without starting anything.
            if (!file.exists()) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), type);
            // NEW_TASK is always added, so any Context works here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.error("打开文件失败:" + e.toString());
            return false;
        }
    }
}
