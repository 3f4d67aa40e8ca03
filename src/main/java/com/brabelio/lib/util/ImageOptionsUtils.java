/*
 * Builds fresh display options on each call that cache in memory and on disk and apply each
 * image's EXIF orientation.
 */
package com.brabelio.lib.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 文章图片的显示参数(内存及磁盘缓存, 按EXIF方向显示)
 */
public class ImageOptionsUtils {

    public static DisplayImageOptions createOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }
}
