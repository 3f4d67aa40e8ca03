/*
 * An EditText that shows a clear icon at its right edge whenever it holds text, and empties itself
 * when that icon is tapped. The icon is taken once, either from the right compound drawable or
 * from a library drawable, and onTextChanged then shows or hides it. onTouchEvent clears the text,
 * which triggers onTextChanged to hide the icon.
 */
package com.brabelio.lib.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.brabelio.library.R;

/**
 * 带清除按钮的输入框：有文字时右侧显示清除图标，点击图标清空内容。
 * 图标取布局中的 drawableRight，没有时用 search_clear_normal。
 */
public class ClearEditText extends EditText {

    /**
     * Kept even while hidden so that it can be shown again; null only while the parent constructor
     * runs.
     */
    private Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 of the compound drawables is the right-hand one.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.search_clear_normal);
        }
        // setCompoundDrawables draws nothing without bounds, so the intrinsic size is set here.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Matches the starting icon state to any text already set from the layout.
        setClearIconVisible(getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Testing the current right drawable means taps do nothing while the icon is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // 点在清除图标范围内
            if (event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight()) {
                // The hit area is the strip between the right padding and the icon's left edge:
                // with width 300, padding 10 and total right padding 50, any x strictly between
                // 250 and 290 clears the text.
                setText("");
            }
        }
        // The event still reaches EditText, so focus and cursor handling continue.
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables as they are.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // 父类构造时也会调用，此时图标还没有准备好
        if (clearDrawable != null) {
            setClearIconVisible(text.length() > 0);
        }
    }
}
