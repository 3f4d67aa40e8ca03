package com.brabelio.exam.activity;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.brabelio.lib.mydatepicker.DPDecor;

/**
 * Marks a signed-in day on the check-in calendar with a filled circle.
 */
class SignInDecorator implements DPDecor {

    /**
     * The activity is not stored.
     */
    SignInDecorator (CheckInActivity activity) {
    }

    @Override
    public void drawDecorBG(Canvas canvas, Rect rect, Paint paint, String date) {
        // 已签到
        paint.setColor(0xFFFF6A00);
        // The date is not read, so every cell this decorator is given gets the circle. A radius of
        // 0.42 of the shorter side keeps it inside the cell: a 100x80 cell gives 33.6.
        canvas.drawCircle(rect.exactCenterX(), rect.exactCenterY(), Math.min(rect.width(), rect.height()) * 0.42f, paint);
    }

}
