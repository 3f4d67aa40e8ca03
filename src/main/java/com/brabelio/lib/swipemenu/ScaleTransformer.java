/*
 * Canvas transformer that grows the sliding menu as it opens; for example percentOpen 0.5 gives
 * 0.5 * 0.25 + 0.75 = 0.875.
 */
package com.brabelio.lib.swipemenu;

import android.graphics.Canvas;

import com.brabelio.lib.wedget.slidingmenu.SlidingMenu;

class ScaleTransformer implements SlidingMenu.CanvasTransformer {

    @Override
    public void transform(Canvas canvas, float percentOpen) {
        // 随打开比例从0.75缩放到1，以画布中心为基准
        float scale = (float) (percentOpen * 0.25 + 0.75);
        canvas.scale(scale, scale, canvas.getWidth() / 2, canvas.getHeight() / 2);
    }
}
