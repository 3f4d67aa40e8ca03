/*
 * Lets single list rows be slid sideways by setting their translation, while the list keeps its
 * vertical scrolling. On ACTION_DOWN, onTouchEvent finds the row under the finger, closes any
 * other open row and may schedule longPressOpen. Later moves either start a swipe, which cancels
 * the list's own press, or pass through to ListView. canSwipe combines the mode with the action
 * for each side, and openRow and closeRow animate a row and maintain openedRow.
 */
package com.brabelio.lib.wedget.swiptlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 可左右滑动列表行的 ListView：横向拖动一行，松手时拖过一半就滑开（行移到只留下 offset 宽度），
 * 否则滑回；再按其他行时已滑开的行收回。
 * swipeMode 0 左右都可以、1 只能右滑、2 只能左滑、3 不能滑；swipeAction 0 滑开露出后面的内容、3 不响应。
 */
public class SwipeListView extends ListView {

    private static final int MODE_BOTH = 0;
    private static final int MODE_RIGHT = 1;
    private static final int MODE_LEFT = 2;
    /**
     * Among the action values only ACTION_NONE is tested, so any other action lets that side
     * swipe.
     */
    private static final int ACTION_NONE = 3;

    private int swipeMode = MODE_BOTH;
    private int swipeActionLeft = 0;
    private int swipeActionRight = 0;
    private int offsetLeft;
    private int offsetRight;
    private long animationTime = 250;
    private boolean swipeOpenOnLongPress = true;

    private final int touchSlop;
    private float downX;
    private float downY;
    private View downRow;
    private float downTranslation;
    private View openedRow;
    private boolean swiping = false;
    /**
     * Posted on press with the system long-press delay, and removed once the finger moves past the
     * slop or lifts. If it still runs, it opens the pressed row, preferring the right side when
     * both sides are allowed.
     */
    private final Runnable longPressOpen = new Runnable() {
        @Override
        public void run() {
            if (downRow != null && !swiping && (canSwipe(1) || canSwipe(-1))) {
                openRow(downRow, canSwipe(1) ? 1 : -1);
            }
        }
    };

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
    }

    public void setSwipeActionLeft(int swipeActionLeft) {
        this.swipeActionLeft = swipeActionLeft;
    }

    public void setSwipeActionRight(int swipeActionRight) {
        this.swipeActionRight = swipeActionRight;
    }

    public void setOffsetLeft(int offsetLeft) {
        this.offsetLeft = offsetLeft;
    }

    public void setOffsetRight(int offsetRight) {
        this.offsetRight = offsetRight;
    }

    public void setAnimationTime(long animationTime) {
        this.animationTime = animationTime;
    }

    public void setSwipeOpenOnLongPress(boolean swipeOpenOnLongPress) {
        this.swipeOpenOnLongPress = swipeOpenOnLongPress;
    }

    /**
     * @param direction 1 右滑，-1 左滑
     */
    private boolean canSwipe(int direction) {
        if (direction > 0) {
            return (swipeMode == MODE_BOTH || swipeMode == MODE_RIGHT) && swipeActionRight != ACTION_NONE;
        }
        return (swipeMode == MODE_BOTH || swipeMode == MODE_LEFT) && swipeActionLeft != ACTION_NONE;
    }

    private void openRow(View row, int direction) {
        // An opened row leaves the offset visible. In a 720 px row with offsetRight 120, a right
        // open moves the row to 600; with offsetLeft 120, a left open moves it to -600.
        float target = direction > 0 ? row.getWidth() - offsetRight : -(row.getWidth() - offsetLeft);
        row.animate().translationX(target).setDuration(animationTime);
        // Only one row is remembered as open at a time.
        openedRow = row;
    }

    private void closeRow(View row) {
        row.animate().translationX(0).setDuration(animationTime);
        // openedRow is cleared only when it is the row being closed, so closing a different row
        // leaves it set.
        if (openedRow == row) {
            openedRow = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                int position = pointToPosition((int) downX, (int) downY);
                downRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                // The starting translation is kept, so dragging a row that is already open
                // continues from where it sits.
                downTranslation = downRow == null ? 0 : downRow.getTranslationX();
                if (openedRow != null && openedRow != downRow) {
                    closeRow(openedRow);
                }
                if (swipeOpenOnLongPress && downRow != null) {
                    postDelayed(longPressOpen, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Any movement past the slop on either axis means the press is not a long press.
                if (Math.abs(dx) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    removeCallbacks(longPressOpen);
                }
                // A mainly vertical move before any swipe closes the open row so the list can
                // scroll.
                if (!swiping && openedRow != null && Math.abs(ev.getY() - downY) > touchSlop
                        && Math.abs(ev.getY() - downY) > Math.abs(dx)) {
                    closeRow(openedRow);
                }
                // A swipe needs a row under the press, more horizontal than vertical travel beyond
                // the slop, and the matching side allowed. For example, dx 30 and dy 10 with slop
                // 16 starts a right swipe.
                if (!swiping && downRow != null && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY) && canSwipe(dx > 0 ? 1 : -1)) {
                    swiping = true;
                    // 取消列表自己的按下和点击
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    downRow.setTranslationX(downTranslation + dx);
                    // Returning before super keeps ListView from scrolling or clicking while the
                    // row follows the finger.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressOpen);
                if (swiping) {
                    swiping = false;
                    float tx = downRow.getTranslationX();
                    // Half the row width decides the outcome: in a 720 px row, a release at 400 px
                    // opens to the right and a release at 300 px snaps back.
                    if (Math.abs(tx) > downRow.getWidth() / 2 && canSwipe(tx > 0 ? 1 : -1)) {
                        openRow(downRow, tx > 0 ? 1 : -1);
                    } else {
                        closeRow(downRow);
                    }
                    return true;
                }
                break;
        }
        // Presses that never became a swipe reach ListView unchanged, so clicks and scrolling
        // still work.
        return super.onTouchEvent(ev);
    }
}
