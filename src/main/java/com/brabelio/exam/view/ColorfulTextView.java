/*
 * A TextView whose background cycles through seven rounded-rectangle drawables, picked by the
 * position passed to setPosition.
 */
package com.brabelio.exam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brabelio.exam.R;

/**
 * 背景多彩色的文字显示
 * 
 * 按位置循环使用圆角矩形背景
 */
public class ColorfulTextView extends TextView{
	private static final int backgroundIds[] = new int[]{
		R.drawable.round_rect_1,
		R.drawable.round_rect_2,
		R.drawable.round_rect_3,
		R.drawable.round_rect_4,
		R.drawable.round_rect_5,
		R.drawable.round_rect_6,
		R.drawable.round_rect_7,
	};

	public ColorfulTextView(Context context, AttributeSet attrs)  {
		super(context, attrs);
	}

	public ColorfulTextView(Context context){
		super(context);
	}

	public void setPosition(int position){
		// Wraps the position over the seven drawables, so position 9 gives index 2 (round_rect_3).
		// The position must be non-negative, because Java's remainder keeps the sign of the left
		// operand.
		int colorId = position % backgroundIds.length;
		this.setBackgroundResource(backgroundIds[colorId]);
	}
	
}
