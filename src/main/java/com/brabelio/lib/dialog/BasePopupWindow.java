/*
 * A PopupWindow base that, when built from a content view, is focusable, touchable and closed by
 * outside touches. It can look up views inside that content and show itself pinned top-centre over
 * a parent view or an activity's content; a failure to show is printed, not thrown.
 */
package com.brabelio.lib.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {
	protected View contentView;

	public BasePopupWindow(View contentView, int width, int height) {
		super(contentView, width, height, true);
		this.contentView = contentView;
		this.setTouchable(true);
		this.setOutsideTouchable(true);
		// A background drawable is set because PopupWindow relies on one to react to touches
		// outside the popup.
		this.setBackgroundDrawable(new BitmapDrawable());
	}

	public BasePopupWindow() {
		super();
	}

	public BasePopupWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BasePopupWindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Only the view-based constructor sets contentView, so with the other constructors this lookup
	 * has no view to search.
	 */
	public View findView(int resId) {
		return contentView.findViewById(resId);
	}

	public void showAtTop(View parent) {
		try {
			this.showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showAtTop(Activity activity) {
		try {
			// The anchor is the first child of the activity's content frame, the root of the
			// layout it set.
			this.showAtLocation(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0),
					Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
