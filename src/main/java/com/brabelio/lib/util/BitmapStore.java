/*
 * Configures the global universal-image-loader singleton with default settings, once per process.
 */
package com.brabelio.lib.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 图片加载及缓存(universal-image-loader)的初始化, 在Application.onCreate中调用
 */
public class BitmapStore {

    public static void init(Context context) {
        com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // Skips configuration when the loader is already initialized, so repeated calls keep the
        // first configuration.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        }
    }
}
