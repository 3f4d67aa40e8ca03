/*
 * Provides null-tolerant string checks, number parsing with fallbacks, URL decoding, reading a
 * stream as UTF-8 text, date formatting and random alphanumeric strings.
 */
package com.brabelio.lib.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * Holds 62 characters (lowercase, uppercase and digits), each equally likely in randomString.
     */
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private static final Random random = new Random();

    public static boolean isEmpty(Object str) {
        // Accepts any object and tests its toString, so an empty StringBuilder also counts as
        // empty.
        return str == null || str.toString().length() == 0;
    }

    public static boolean isNotNull(String str) {
        return str != null;
    }

    /**
     * 非null且不全是空白
     */
    public static boolean isValid(String str) {
        // Whitespace only, such as three spaces, counts as not valid.
        return str != null && str.trim().length() > 0;
    }

    /**
     * 按UTF-8读出整个流, 流为null时返回""
     */
    public static String readString(InputStream in) {
        if (in == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            // The bytes are decoded as UTF-8 whatever the platform default is.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            char[] buf = new char[4096];
            int n;
            while ((n = reader.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
            reader.close();
        } catch (IOException e) {
            // On a read error, the text gathered so far is still returned.
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * null转为""
     */
    public static String asString(String str) {
        return str == null ? "" : str;
    }

    /**
     * URL解码(UTF-8), null转为""
     */
    public static String decode(String str) {
        if (str == null) {
            return "";
        }
        try {
            // Percent escapes are decoded and + becomes a space: a%20b+c gives "a b c".
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    /**
     * 转为整数, 不能转换时返回0
     */
    public static int toInt(Object obj) {
        // Works on any object through toString: Integer 7 gives 7, " 12 " gives 12 after trimming,
        // and "3.5" gives 0.
        return obj == null ? 0 : parseIntOrDefault(obj.toString(), 0);
    }

    public static int parseIntOrDefault(String str, int defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        try {
            // Trimming lets padded text such as " 42 " parse to 42; values outside the int range
            // fall back to the default.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float toFloat(String str, float defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        try {
            // Non-numeric text such as abc returns defaultValue.
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 毫秒时间格式化为 yyyy-MM-dd HH:mm:ss
     */
    public static String formatDatetime(long millis) {
        // Uses the device's default time zone; a new formatter is built per call, so no formatter
        // instance is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /**
     * 生成指定长度的随机字母数字串
     */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        // A length of 0 gives an empty string, and a negative length makes the StringBuilder
        // constructor throw.
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }
}
