package com.brabelio.lib.mydatepicker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws the mark of a signed-in day under its number.
 */
public interface DPDecor {
    /**
     * @param rect the day's cell
     * @param date the day as "yyyy-M-d"
     */
    void drawDecorBG(Canvas canvas, Rect rect, Paint paint, String date);
}
