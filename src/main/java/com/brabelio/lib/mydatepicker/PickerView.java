/*
 * Draws the month named by its DatePicker's year and month fields, reading the picker's display
 * flags and SignInDateStore on every draw, and turns touches into month changes or sign-in
 * requests. Day d sits at grid position offset + d - 1, where offset is the weekday of the 1st
 * counted from Sunday. onDraw and onTouchEvent both rely on this layout, so a change to one must
 * be made in the other.
 */
package com.brabelio.lib.mydatepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The month grid of a DatePicker: a week-name row over six week rows of day cells.
 */
class PickerView extends View {

    interface OnAnimationFinishedListener {
        void onAnimationFinished(String key);
    }

    /**
     * Running animations by key (PickerAnimEndRemover drops an entry when it ends).
     */
    final Map pendingAnimations = new HashMap();
    OnAnimationFinishedListener animationListener;

    /**
     * Sunday comes first, matching column = DAY_OF_WEEK - SUNDAY.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final DatePicker picker;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect cell = new Rect();
    private float downX;

    PickerView(Context context, DatePicker picker) {
        super(context);
        this.picker = picker;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A zero width, as under an unspecified measure spec, falls back to 48dp per column.
        if (width == 0) {
            width = (int) (7 * 48 * getResources().getDisplayMetrics().density);
        }
        // 7 rows (week names + 6 weeks), each 0.8 of a column wide
        setMeasuredDimension(width, (int) (width * 0.8f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float colW = getWidth() / 7f;
        float rowH = getHeight() / 7f;
        // Day numbers use 38% of the row height as their text size, and week names use 90% of
        // that.
        float textSize = rowH * 0.38f;

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize * 0.9f);
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], colW * (i + 0.5f), rowH * 0.6f, paint);
        }

        Calendar c = Calendar.getInstance();
        // Dates become yyyymmdd ints so they compare in time order: month*100 + day stays below
        // 10000, so a later date always gives a larger number.
        int today = c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
        // clear() drops the current time fields, so the 1st is computed from year, month and day
        // alone before DAY_OF_WEEK is read.
        c.clear();
        c.set(picker.year, picker.month - 1, 1);
        // offset is 0 when the 1st is a Sunday and 6 when it is a Saturday.
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        SignInDateStore store = SignInDateStore.getInstance();

        for (int d = 1; d <= days; d++) {
            int pos = offset + d - 1;
            int col = pos % 7;
            // Row 0 holds the week names, hence the +1; with offset 6 and 31 days, day 31 lands at
            // pos 36, which is row 6, the last of the seven.
            int row = pos / 7 + 1;
            cell.set((int) (col * colW), (int) (row * rowH), (int) ((col + 1) * colW), (int) ((row + 1) * rowH));
            String date = DatePicker.dateKey(picker.year, picker.month, d);
            int day = picker.year * 10000 + picker.month * 100 + d;
            boolean signed = picker.signInDisplay && store.contains(date);

            int color = (picker.holidayDisplay && (col == 0 || col == 6)) ? Color.RED : Color.DKGRAY;
            // A signed day without a decor gets no mark and keeps the normal colour; it can still
            // get the today circle.
            if (signed && picker.decor != null) {
                paint.setStyle(Paint.Style.FILL);
                picker.decor.drawDecorBG(canvas, cell, paint, date);
                color = picker.signInTextColor;
            } else if (picker.todayDisplay && day == today) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(rowH * 0.05f);
                paint.setColor(0xFFFF6A00);
                canvas.drawCircle(cell.exactCenterX(), cell.exactCenterY(), Math.min(colW, rowH) * 0.42f, paint);
            }

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            paint.setTextSize(textSize);
            canvas.drawText(String.valueOf(d), cell.exactCenterX(), cell.exactCenterY() + textSize * 0.2f, paint);

            String label = null;
            // The 补 mark needs both flags, an unsigned day and a date before today, and it takes
            // the place of a festival name on that day.
            if (picker.deferredDisplay && picker.signInDisplay && !signed && day < today) {
                label = "补";
            } else if (picker.festivalDisplay) {
                label = festival(picker.month, d);
            }
            if (label != null) {
                paint.setTextSize(textSize * 0.55f);
                // On a decorated signed day the label uses the sign-in text colour; only a
                // festival name can appear there, never 补.
                paint.setColor(signed && picker.decor != null ? picker.signInTextColor : 0xFFFF6A00);
                canvas.drawText(label, cell.exactCenterX(), cell.exactCenterY() + textSize * 0.95f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            // Consuming the down event is what makes the matching up event arrive here.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            // A horizontal move longer than a fifth of the width counts as a swipe: leftward (dx <
            // 0) shows the next month, rightward the previous one.
            if (picker.scroll && Math.abs(dx) > getWidth() / 5f) {
                picker.moveMonth(dx < 0 ? 1 : -1);
            } else {
                int col = (int) (event.getX() / (getWidth() / 7f));
                int row = (int) (event.getY() / (getHeight() / 7f));
                Calendar c = Calendar.getInstance();
                int todayPos = c.get(Calendar.DAY_OF_MONTH) - 1;
                c.set(Calendar.DAY_OF_MONTH, 1);
                todayPos += c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
                // 点击今天: 签到
                if (picker.year == c.get(Calendar.YEAR) && picker.month == c.get(Calendar.MONTH) + 1
                        && row >= 1 && (row - 1) * 7 + col == todayPos) {
                    picker.requestSignIn();
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 公历节日
     */
    private static String festival(int month, int day) {
        // Fixed Gregorian dates only, keyed as month*100 + day, so October 1st gives 1001.
        switch (month * 100 + day) {
            case 101: return "元旦";
            case 214: return "情人节";
            case 308: return "妇女节";
            case 312: return "植树节";
            case 401: return "愚人节";
            case 501: return "劳动节";
            case 504: return "青年节";
            case 601: return "儿童节";
            case 701: return "建党节";
            case 801: return "建军节";
            case 910: return "教师节";
            case 1001: return "国庆节";
            case 1225: return "圣诞节";
            default: return null;
        }
    }
}
