/*
 * Shows a remote image in an ImageView through the global universal-image-loader, using the shared
 * cached display options. BitmapStore.init must have configured the loader first.
 */
package com.brabelio.lib.util;

import android.widget.ImageView;

/**
 * 网络图片显示, 交给universal-image-loader(由BitmapStore.init初始化)
 */
public class ImageLoader {

    public void display(String url, ImageView imageView) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, DisplayOptionsUtils.getDefaultOptions());
    }
}
