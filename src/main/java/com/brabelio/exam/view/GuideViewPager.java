package com.brabelio.exam.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/***
 * 定义了带背景的ViewPager（用于引导页）
 * 本特效实现方式：
 * 1. 未设置背景时，不绘制额外内容；
 * 2. 至dispatchDraw时，额外加入本方法的背景绘制；
 * 3. 绘制时，根据view当前位置按照一定比例在背景中截取图片，并缩放显示；
 */
public class GuideViewPager extends ViewPager {

	public GuideViewPager(Context context) {
		super(context);
	}
	public GuideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private Bitmap backGround;
    @Override
	protected void dispatchDraw(Canvas canvas) {
		if (backGround != null) {
			int bw = backGround.getWidth();
			int bh = backGround.getHeight();
			int len = getAdapter().getCount();
			int x = getScrollX();
			// Width of the bitmap slice that matches the view's aspect ratio. A 2000x1000 bitmap
			// in a 500x1000 view gives a 500-wide slice.
			int newbw = bh * getWidth() / getHeight();
			// Spreads the unused width over the page gaps. With 4 pages, each page of scroll moves
			// the slice by (2000-500)/3 = 500. With a single page the slice stays at the left edge.
			int bX = len > 1 ? (bw - newbw) / (len - 1) * x / getWidth() : 0;
			canvas.drawBitmap(backGround, new Rect(bX, 0, bX + newbw, bh),
					new Rect(x, 0, x + getWidth(), getHeight()), paint);
		}
		// The background is drawn first so the pages paint over it.
		super.dispatchDraw(canvas);
	}
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public void setBackGroud(Bitmap bitmap) {
		backGround = bitmap;
		paint.setFilterBitmap(true);
	}
}
