/*
 * Looks up a named meta-data value declared on the application in the manifest.
 */
package com.brabelio.lib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 读取AndroidManifest中application节点下的meta-data
 */
public class MetaDataUtils {

    /**
     * @return meta-data的值(数字值为Integer等), 没有时为null
     */
    public static Object getMetaData(Context context, String name) {
        try {
            // GET_META_DATA is required; without it the metaData bundle is not filled in.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Gives null for an unknown name, just as it does when the app declares no
                // meta-data at all.
                return info.metaData.get(name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
