/*
 * Reads and writes string, int and boolean values in the app's default shared preferences. Each
 * call fetches the preferences from the given context. Each write commits synchronously and
 * returns whether the value was stored.
 */
package com.brabelio.lib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences读写(应用默认的SharedPreferences文件)
 */
public class PrefsHelper {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key) {
        // A missing key gives null.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit blocks the calling thread until the value is written to disk, unlike apply.
        return prefs(context).edit().putString(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        // Reading a key that was stored with another type throws ClassCastException rather than
        // returning the default.
        return prefs(context).getInt(key, defValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return prefs(context).edit().putInt(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return prefs(context).edit().putBoolean(key, value).commit();
    }
}
