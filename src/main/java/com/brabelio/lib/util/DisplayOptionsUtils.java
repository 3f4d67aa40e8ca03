/*
 * Lazily builds one set of image display options with memory and disk caching, and returns the
 * same object to every caller.
 */
package com.brabelio.lib.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 列表图片的显示参数(内存及磁盘缓存)
 */
public class DisplayOptionsUtils {

    private static DisplayImageOptions defaultOptions;

    /**
     * Synchronized so that concurrent first calls build the options only once.
     */
    public static synchronized DisplayImageOptions getDefaultOptions() {
        if (defaultOptions == null) {
            defaultOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }
        return defaultOptions;
    }
}
