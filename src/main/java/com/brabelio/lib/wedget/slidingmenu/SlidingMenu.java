/*
 * Moves an activity's existing view tree into an upper frame that lies over a lower menu frame,
 * and opens the menu by translating the upper frame sideways. attachToActivity must be called to
 * move the parent's first child into the upper frame and insert this view in its place.
 * onInterceptTouchEvent and onTouchEvent share downX, lastX and dragging to decide when a
 * horizontal drag starts and to track it. On release, settle animates fully open or closed, and
 * dispatchDraw paints the fade and shadow from the current translation.
 */
package com.brabelio.lib.wedget.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：把 Activity 的界面放在上层，菜单放在下层，拖动上层即露出菜单。
 * mode 0 菜单在左、1 在右；touchModeAbove 0 只能从边缘拖出、1 全屏可拖、2 不能拖；
 * attachToActivity 的 0 接管整个窗口、1 只接管内容区域。
 * 打开时在菜单上按 fadeDegree 加暗，并在上层边缘画阴影。
 */
public class SlidingMenu extends FrameLayout {

    /**
     * Only these values are named; any mode other than LEFT puts the menu on the right, and touch
     * modes other than the two named ones never start a drag.
     */
    private static final int LEFT = 0;
    private static final int TOUCHMODE_MARGIN = 0;
    private static final int TOUCHMODE_FULLSCREEN = 1;
    private static final int SLIDING_WINDOW = 0;

    /**
     * 打开过程中对菜单画布的变换
     */
    public interface CanvasTransformer {
        void transform(Canvas canvas, float percentOpen);
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int shadowWidth;
    private Drawable shadowDrawable;
    /**
     * Width in pixels of the upper layer that stays visible when the menu is fully open; the menu
     * width is the view width minus this.
     */
    private int behindOffset;
    private float fadeDegree;

    private final int touchSlop;
    private final int marginWidth;
    private float downX;
    private float lastX;
    private boolean dragging = false;
    private final Paint fadePaint = new Paint();

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The edge band for margin touch mode is 48 dp, for example 72 px at density 1.5.
        marginWidth = (int) (48 * getResources().getDisplayMetrics().density);
    }

    public void setMode(int mode) {
        this.mode = mode;
        requestLayout();
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getResources().getDrawable(resId);
        invalidate();
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    public void setMenu(View menu) {
        behind.removeAllViews();
        behind.addView(menu);
    }

    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup parent;
        if (slideStyle == SLIDING_WINDOW) {
            parent = (ViewGroup) activity.getWindow().getDecorView();
        } else {
            parent = (ViewGroup) activity.findViewById(android.R.id.content);
        }
        // Only the parent's first child is moved. It is removed before being added because a view
        // can have only one parent.
        View content = parent.getChildAt(0);
        parent.removeView(content);
        above.addView(content);
        parent.addView(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams lp = (LayoutParams) behind.getLayoutParams();
        // The menu frame is resized on every measure from the incoming width. A 1080 px view with
        // a 240 px offset gets an 840 px menu, pinned left or right according to mode.
        lp.width = MeasureSpec.getSize(widthMeasureSpec) - behindOffset;
        lp.gravity = mode == LEFT ? Gravity.LEFT : Gravity.RIGHT;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int menuWidth() {
        return getWidth() - behindOffset;
    }

    private int direction() {
        return mode == LEFT ? 1 : -1;
    }

    private boolean isOpen() {
        // The open state is not stored anywhere. Any non-zero translation counts as open,
        // including one that is partly dragged or still animating.
        return above.getTranslationX() != 0;
    }

    private boolean canStartDrag(float x, float dx) {
        if (isOpen()) {
            return true;
        }
        // A closed menu opens only through a drag toward it: rightward for a left menu and
        // leftward for a right menu.
        if (dx * direction() <= 0) {
            return false;
        }
        if (touchModeAbove == TOUCHMODE_FULLSCREEN) {
            return true;
        }
        if (touchModeAbove == TOUCHMODE_MARGIN) {
            // x is the press point, so the drag must begin inside the 48 dp band on the menu's
            // side.
            return mode == LEFT ? x < marginWidth : x > getWidth() - marginWidth;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Interception does nothing on DOWN, so children still receive taps. It takes over
                // only when a move passes the touch slop in a direction that canStartDrag allows.
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && canStartDrag(downX, dx)) {
                    dragging = true;
                    // lastX is reset here so the first tracked step does not also add the slop
                    // distance already travelled.
                    lastX = ev.getX();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Returning true keeps the rest of the gesture coming to this view. direction() is
                // passed as dx, so the direction test in canStartDrag always passes and only the
                // edge band decides.
                return isOpen() || touchModeAbove == TOUCHMODE_FULLSCREEN
                        || (touchModeAbove == TOUCHMODE_MARGIN && canStartDrag(downX, direction()));
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop && canStartDrag(downX, ev.getX() - downX)) {
                    dragging = true;
                }
                if (dragging) {
                    // The translation moves by the step since the last event. It is clamped to
                    // 0..menuWidth for a left menu and to -menuWidth..0 for a right one.
                    float t = above.getTranslationX() + ev.getX() - lastX;
                    t = direction() > 0 ? Math.max(0, Math.min(t, menuWidth())) : Math.min(0, Math.max(t, -menuWidth()));
                    above.setTranslationX(t);
                    invalidate();
                }
                // lastX is updated on every move, dragging or not, so a drag that starts late
                // continues from the latest point.
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 拖过一半就打开，否则收起；没有拖动时点一下上层即收起
                boolean open = dragging && Math.abs(above.getTranslationX()) > menuWidth() / 2;
                dragging = false;
                settle(open);
                return true;
        }
        return false;
    }

    private void settle(boolean open) {
        // Each animation frame invalidates this view, because the fade and shadow are drawn here
        // in dispatchDraw and not by the moving child.
        above.animate().translationX(open ? direction() * menuWidth() : 0).setDuration(250)
                .setUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                        invalidate();
                    }
                });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float tx = above.getTranslationX();
        // Nothing is painted when the menu is closed or before layout gives it a positive width;
        // this also keeps the division below away from zero.
        if (tx == 0 || menuWidth() <= 0) {
            return;
        }
        // edge is the x where the upper layer meets the menu. For a left menu it is tx itself; for
        // a right menu it is the width plus tx, where tx is negative.
        int edge = (int) (mode == LEFT ? tx : getWidth() + tx);
        float percentOpen = Math.abs(tx) / menuWidth();
        if (fadeDegree > 0) {
            // The dimming fades out as the menu opens. With fadeDegree 0.5 and the menu half open,
            // alpha is 0.5 * 255 * 0.5, which truncates to 63.
            fadePaint.setColor(Color.argb((int) (fadeDegree * 255 * (1 - percentOpen)), 0, 0, 0));
            if (mode == LEFT) {
                canvas.drawRect(0, 0, edge, getHeight(), fadePaint);
            } else {
                canvas.drawRect(edge, 0, getWidth(), getHeight(), fadePaint);
            }
        }
        if (shadowDrawable != null && shadowWidth > 0) {
            if (mode == LEFT) {
                // The shadow strip sits just outside the upper layer's edge, on the menu side.
                shadowDrawable.setBounds(edge - shadowWidth, 0, edge, getHeight());
            } else {
                shadowDrawable.setBounds(edge, 0, edge + shadowWidth, getHeight());
            }
            shadowDrawable.draw(canvas);
        }
    }
}
