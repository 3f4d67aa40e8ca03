/*
 * Resolves drawable and string resources by name at run time, and decodes a bitmap from a file
 * path.
 */
package com.brabelio.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 按名称取应用包中的资源, 读取图片文件
 */
public class ResourceUtil {

    /**
     * @return drawable资源id, 没有时为0
     */
    public static int getDrawableId(Context context, String name) {
        // getIdentifier matches by name, type and package, and returns 0 when nothing matches.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * @return 字符串资源, 没有时为""
     */
    public static String getString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // An id of 0 means there is no such string, so empty text is returned instead of calling
        // getString.
        return id == 0 ? "" : context.getString(id);
    }

    /**
     * 读取图片文件, 读不出时为null
     */
    public static Bitmap loadBitmap(String path) {
        try {
            InputStream in = new FileInputStream(path);
            try {
                // decodeStream returns null when the bytes are not a supported image.
                return BitmapFactory.decodeStream(in);
            } finally {
                // The stream is closed whether decoding returns or throws.
                in.close();
            }
        } catch (IOException e) {
            // A missing or unreadable file, or a failure while closing, gives null.
            return null;
        }
    }
}
