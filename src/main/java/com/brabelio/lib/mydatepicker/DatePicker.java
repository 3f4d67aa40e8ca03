/*
 * Builds its title bar and a PickerView in code, and keeps the display state in package-private
 * fields that PickerView reads on each draw; every setter that changes what is drawn calls
 * monthView.invalidate(). A sign-in request, from the right title or from a tap on today's cell,
 * goes through requestSignIn, which calls the listener only when sign-in display is on, today is
 * not yet signed and a listener is set. Today counts as signed if setRightTitle(true) was called
 * or today's key is in SignInDateStore.
 */
package com.brabelio.lib.mydatepicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Month calendar for signing in: a title bar (left title, right sign-in state) over the month
 * grid. Days in SignInDateStore are marked through the DPDecor; today can be signed in by a tap on
 * its cell or on the right title.
 */
public class DatePicker extends LinearLayout {

    /**
     * 点击签到
     */
    public interface OnClickSignInListener {
        void onSignInClick();
    }

    private final TextView leftTitleView;
    private final TextView rightTitleView;
    private final PickerView monthView;

    /**
     * year and month start at the current month; PickerView reads them directly, so change them
     * through setDate or moveMonth to get a repaint.
     */
    int year;
    int month;// 1-12
    boolean festivalDisplay;
    boolean todayDisplay = true;
    boolean holidayDisplay;
    boolean deferredDisplay;
    boolean scroll = true;
    boolean signInDisplay;
    int signInTextColor = Color.WHITE;
    /**
     * Set only by setRightTitle; isSignedToday also checks the store, so false here does not mean
     * today is unsigned.
     */
    boolean signedToday;
    DPDecor decor;
    private OnClickSignInListener onClickSignIn;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(HORIZONTAL);
        titleBar.setPadding(padding, padding, padding, padding);
        leftTitleView = new TextView(context);
        leftTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        leftTitleView.setTextColor(Color.DKGRAY);
        // Weight 1 with zero width lets the left title take all spare width, which pushes the
        // right title to the end of the bar.
        titleBar.addView(leftTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightTitleView = new TextView(context);
        rightTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        rightTitleView.setGravity(Gravity.RIGHT);
        // Hidden until setSignInDisplay(true).
        rightTitleView.setVisibility(GONE);
        rightTitleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSignIn();
            }
        });
        titleBar.addView(rightTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        monthView = new PickerView(context, this);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        // Sets the initial "签到" text and orange colour before any caller does.
        setRightTitle(false);
    }

    /**
     * @param month 1-12
     */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        monthView.invalidate();
    }

    /**
     * NONE is the only mode: days are shown, not selected.
     */
    public void setMode(DPMode mode) {
    }

    public void setFestivalDisplay(boolean display) {
        festivalDisplay = display;
        monthView.invalidate();
    }

    public void setTodayDisplay(boolean display) {
        todayDisplay = display;
        monthView.invalidate();
    }

    /**
     * 周末标红
     */
    public void setHolidayDisplay(boolean display) {
        holidayDisplay = display;
        monthView.invalidate();
    }

    /**
     * 补签: marks past days of the month without a sign-in.
     */
    public void setDeferredDisplay(boolean display) {
        deferredDisplay = display;
        monthView.invalidate();
    }

    /**
     * 左右滑动切换月份
     */
    public void setIsScroll(boolean scroll) {
        // No invalidate here, because this flag only affects swipes in PickerView.onTouchEvent.
        this.scroll = scroll;
    }

    /**
     * @param display whether signed-in days are marked and today can be signed in
     * @param textColor colour of a marked day's number (-1: white)
     */
    public void setSignInDisplay(boolean display, int textColor) {
        signInDisplay = display;
        signInTextColor = textColor;
        rightTitleView.setVisibility(display ? VISIBLE : GONE);
        monthView.invalidate();
    }

    public void setLeftTitle(String title) {
        leftTitleView.setText(title);
    }

    /**
     * @param signed whether today is signed in already
     */
    public void setRightTitle(boolean signed) {
        signedToday = signed;
        rightTitleView.setText(signed ? "今日已签到" : "签到");
        // 0xFFFF6A00 is the same orange PickerView uses for the today circle and for day labels.
        rightTitleView.setTextColor(signed ? Color.GRAY : 0xFFFF6A00);
        monthView.invalidate();
    }

    public void setOnClickSignIn(OnClickSignInListener listener) {
        onClickSignIn = listener;
    }

    public void setDPDecor(DPDecor decor) {
        this.decor = decor;
        monthView.invalidate();
    }

    static String dateKey(int year, int month, int day) {
        // Numbers are not zero-padded, so month 3 and day 5 give "…-3-5", not "…-03-05"; dates in
        // SignInDateStore must use the same form, or no day matches.
        return year + "-" + month + "-" + day;
    }

    boolean isSignedToday() {
        Calendar c = Calendar.getInstance();
        // Either source is enough: the flag from setRightTitle, or today's key in the shared
        // store.
        return signedToday || SignInDateStore.getInstance()
                .contains(dateKey(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
    }

    void requestSignIn() {
        if (signInDisplay && !isSignedToday() && onClickSignIn != null) {
            onClickSignIn.onSignInClick();
        }
    }

    void moveMonth(int delta) {
        // Counts months from year zero so one division carries across year ends: month 12 with
        // delta 1 gives m = (year+1)*12, hence year+1 and month 1; month 1 with delta -1 gives m =
        // year*12-1, hence year-1 and month 12.
        int m = year * 12 + (month - 1) + delta;
        setDate(m / 12, m % 12 + 1);
    }
}
