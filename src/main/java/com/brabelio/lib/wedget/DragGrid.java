/*
 * Lets a grid item be dragged after a long press. The long-click listener records the item's
 * position and view and dims it. onTouchEvent then moves that view by translation relative to the
 * last ACTION_DOWN point. On release it restores the view and, if the adapter implements
 * DragAdapter, asks it to exchange the two positions. During a drag the grid's own touch handling
 * is bypassed, and a synthetic cancel clears its pressed state at the end.
 */
package com.brabelio.lib.wedget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 可拖动排序的 GridView：长按一项后拖到另一项的位置松手，两项交给 DragAdapter.exchange 调换顺序。
 */
public class DragGrid extends GridView implements AdapterView.OnItemLongClickListener {

    public interface DragAdapter {
        /** 把 from 位置的项目移到 to 位置 */
        void exchange(int from, int to);
    }

    /**
     * Set on long press and read only on release. An active drag is marked by dragView being
     * non-null, not by this field.
     */
    private int dragPosition = INVALID_POSITION;
    private View dragView;
    private float downX;
    private float downY;

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        dragPosition = position;
        dragView = view;
        dragView.setAlpha(0.6f);
        // Returning true consumes the long click, so no item click follows it.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragView != null) {
                    // Offsets are measured from the press point, so the item follows the finger.
                    // Pressing at (100,100) and moving to (130,80) shifts it 30 px right and 20 px
                    // up.
                    dragView.setTranslationX(ev.getX() - downX);
                    dragView.setTranslationY(ev.getY() - downY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragView != null) {
                    dragView.setTranslationX(0);
                    dragView.setTranslationY(0);
                    dragView.setAlpha(1f);
                    dragView = null;
                    // The target is resolved from the release point. A gap between items gives
                    // INVALID_POSITION, and then nothing is exchanged.
                    int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                    // A cancelled gesture only restores the view. An exchange needs a real lift
                    // over a different valid item and an adapter that implements DragAdapter.
                    if (ev.getAction() == MotionEvent.ACTION_UP && to != INVALID_POSITION
                            && to != dragPosition && getAdapter() instanceof DragAdapter) {
                        ((DragAdapter) getAdapter()).exchange(dragPosition, to);
                    }
                    // 结束列表自身的按下状态
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
