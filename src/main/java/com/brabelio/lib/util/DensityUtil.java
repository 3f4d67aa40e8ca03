/*
 * Converts density-independent pixels to whole screen pixels.
 */
package com.brabelio.lib.util;

import android.content.Context;

/**
 * 尺寸单位转换
 */
public class DensityUtil {

    /**
     * dp转为像素
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5.
        return (int) (dp * density + 0.5f);
    }
}
