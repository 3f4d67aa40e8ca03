/*
 * Encodes a string's UTF-8 bytes as single-line Base64 text, with no line breaks added.
 */
package com.brabelio.lib.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64编码
 */
public class Base64Util {

    /**
     * 字符串按UTF-8编码后转Base64(不换行)
     */
    public static String encode(String str) {
        try {
            return Base64.encodeToString(str.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            // If UTF-8 is reported unsupported, the platform default charset is used instead.
            return Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
        }
    }
}
