/*
 * Draws a prize wheel on a SurfaceView from its own thread. surfaceCreated makes the paints and
 * icons and starts a loop that draws a frame about every 50 ms until surfaceDestroyed clears the
 * running flag. Each frame draws one colored sector with a label and an icon per prize, then
 * advances startAngle by speed. Once stop() is called, speed drops by 1 per frame until it reaches
 * 0. setTargetSector sets the starting speed.
 */
package com.brabelio.exam.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.brabelio.exam.R;

/**
 * 幸运转盘
 */
public class LuckyPanView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	public LuckyPanView(Context context) {
		this(context,null);
	}

	public LuckyPanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		holder = getHolder();
		holder.addCallback(this);
		// 置于顶层并使用透明背景
		setZOrderOnTop(true);
		holder.setFormat(PixelFormat.TRANSPARENT);
		setFocusable(true);
		setFocusableInTouchMode(true);
		// 保持屏幕常亮
		setKeepScreenOn(true);
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Forces a square of the smaller measured side. The diameter is that side less the left
		// and right padding, and center is half the side.
		int width = Math.min(getMeasuredWidth(), getMeasuredHeight());

		// paddding值各个方向上都相等
		diameter = width - getPaddingLeft() - getPaddingRight();
		padding = getPaddingLeft();// 获取padding
		center = width / 2;
		setMeasuredDimension(width, width);
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// 扇形画笔：抗锯齿、防抖动
		mArcPaint = new Paint();
		mArcPaint.setAntiAlias(true);
		mArcPaint.setDither(true);
		// 文字画笔
		mTextPaint = new Paint();
		mTextPaint.setColor(0xFFFFFFFF);
		mTextPaint.setTextSize(textSize);

		int origin = getPaddingLeft();
		int length = diameter + origin;
		mRange = new RectF(origin, origin, length, length);
		mImageIcons = new Bitmap[mItemCount];
		for (int i = 0; i < mImageIcons.length; i++) {
			mImageIcons[i] = BitmapFactory.decodeResource(getResources(), mImagesIds[i]);
		}
		// A new drawing thread starts each time the surface is created. surfaceDestroyed only
		// clears mIsRunning, so the old loop ends after its current frame.
		mIsRunning = true;
		 mThread = new Thread(this);
		 mThread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mIsRunning = false;
	}

	@Override
	public void run() {
		while (mIsRunning) {
			long start = System.currentTimeMillis();
			drawFrame();
			long end = System.currentTimeMillis();
			// Sleeps for the rest of a 50 ms slot, which limits the wheel to about 20 frames a
			// second. A frame that takes longer is followed by the next one at once.
			if (end - start < 50) {
				try {
					Thread.sleep(50 - (end - start));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 *  整体的绘制函数
	 *  绘制背景、各奖项扇形及其文字和图标，以及开始按钮
	 */
	private void drawFrame() {
		try {
			// lockCanvas can return null while the surface is not ready. The frame is then
			// skipped, and the finally block posts only a canvas that was actually locked.
			mCanvas = holder.lockCanvas();
			if (mCanvas != null) {
				drawBackground();
				// 绘制转盘 --> 开始位置
				float tmpAngle = startAngle;
				float sweepAngle = 360 / mItemCount;// 表示块的角度的
				for (int i = 0; i < mItemCount; i++) {
					// 绘制每个块
					mArcPaint.setColor(mColors[i]);
					mCanvas.drawArc(mRange, tmpAngle, sweepAngle, true, mArcPaint);
					// 绘制奖项文字
					drawLabel(tmpAngle, sweepAngle, showtext[i]);
					//绘制图片Icon
					drawIcon(tmpAngle, i);
					tmpAngle += sweepAngle;
				}
				//   绘制转盘 --> 结束位置
				// 转盘滚动的角度
				startAngle += speed;
				// 每转过一次，就会减速一次

				if (isShouldEnd) {
					// Speed falls only while isShouldEnd is set. The wheel therefore turns at a
					// steady rate from setTargetSector until stop() is called.
					speed -= 1;
				}
				if (speed <= 0) {
					speed = 0;
					isShouldEnd = false;
				}
				logPrize(startAngle);
				// 因为按钮在中心位置，与整体的绘制不会有冲突，所以可以在这里为其进行绘制
				drawStartButton();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mCanvas != null) {
				holder.unlockCanvasAndPost(mCanvas);
			}
		}

	}
	private void drawBackground() {
		mCanvas.drawColor(0x00000000);
		mCanvas.drawBitmap(mBackground, null, new Rect(padding / 2, padding / 2, getMeasuredWidth() - padding / 2, getMeasuredWidth() - padding / 2), null);
	}
	private void drawStartButton() {
		mCanvas.drawBitmap(mStartBitmap, null, new Rect(center - 74, center - 146, center + 74, center + 146), null);
	}

	/**
	 * 打印当前位置中奖信息
	 * 
	 * @param offsetAngle
	 */
	public void logPrize(float offsetAngle) {
		float rotate = 90 + offsetAngle;
		rotate %= 360.0;
		for (int i = 0; i < mItemCount; i++) {
			// The first index whose range (from, to) holds the rotated angle is logged. With 6
			// prizes, a rotate of 250 fails i = 0 (from 300) and matches i = 1 (240 to 540), so
			// showtext[1] is logged.
			float from = 360 - (i + 1) * (360 / mItemCount);
			float to = 360 + from - 360 / mItemCount * i;
			if (rotate > from && rotate < to) {
				Log.d("TAG", showtext[i]);// 当前位置为什么
				break;
			}
		}
	}

	private void drawIcon(float preAngle, int index) {
		// Icons are one eighth of the diameter wide and sit half a radius from the center, 30
		// degrees into the sector. With a diameter of 800, that is a 100 px icon placed 200 px
		// out.
		int imgWidth = diameter / 8;
		float angle = (float) ((preAngle + 30) * (Math.PI / 180));
		int x = (int)(center + diameter/2/2*Math.cos(angle));
		int y = (int)(center + diameter/2/2*Math.sin(angle));

		Rect rect = new Rect(x-imgWidth/2, y - imgWidth/2, x+imgWidth/2, y + imgWidth/2);
		mCanvas.drawBitmap(mImageIcons[index], null, rect, null);
	}

	/**
	 * 沿扇形弧线绘制奖项文字
	 * 
	 * @param startAngle
	 * @param sweepAngle
	 * @param string
	 */
	private void drawLabel(float startAngle, float sweepAngle, String string) {
		Path path = new Path();
		// 这里增加一个弧形Path
		path.addArc(mRange, startAngle, sweepAngle);
		//计算文字的宽度
		float textWidth = mTextPaint.measureText(string);
		// 水平偏移量，使文字在弧上居中
		float hOffset = (float) (((diameter * Math.PI / mItemCount)) / 2 - textWidth / 2);
		//竖直方向上位置
		float vOffset = diameter / 2 / 6;//半径 / 6
		// The horizontal offset is half the sector's arc length, pi times the diameter over the
		// prize count, minus half the label width. With diameter 600 and 6 prizes the arc is about
		// 314, so an 80 px label starts about 117 px along it.
		mCanvas.drawTextOnPath(string, path, hOffset, vOffset, mTextPaint);
	}


	private SurfaceHolder holder;

	private float textSize;
	/**
	 * 当前矩形区域
	 */
	private RectF mRange = new RectF();
	private Bitmap mStartBitmap;
	private int diameter;
	private int padding;
	private int center;
	private Canvas mCanvas;
	/**
	 * 各奖项图标
	 */
	private Bitmap[] mImageIcons;
	private Bitmap mBackground;

	/**
	 * 设置奖项名称
	 */
	private String[] showtext = new String[] { "恭喜发财", "金币5枚", "金币50枚", "5元优惠券", "20元优惠券", "金钥匙1枚" };
	private int[] mColors = new int[] { 0xFFFFC300, 0xFFF17E01, 0xFFFFC300, 0xFFF17E01, 0xFFFFC300, 0xFFF17E01 };
	private int[] mImagesIds = new int[] { R.drawable.icon_gift, R.drawable.icon_gift, R.drawable.icon_gift, R.drawable.icon_gift, R.drawable.icon_gift, R.drawable.icon_gift, R.drawable.icon_gift };
	private Paint mArcPaint;
	private Paint mTextPaint;

	/*
	 * 转盘当前的起始角度
	 */
	private volatile float startAngle = 0;
	private boolean mIsRunning;
	private boolean isShouldEnd;
	private Thread mThread;
	/**
	 * 奖项个数
	 */
	private int mItemCount = 6;
	/**
	 * 转盘速度（控制转的快慢）
	 */
	private double speed;

	{
		// Instance initializers run after super() and before the constructor body, so these
		// bitmaps exist before any surface callback.
		mBackground = BitmapFactory.decodeResource(getResources(), R.drawable.luckypan_bg2);
		mStartBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.start);
	}

	/**
	 * 按每帧减速1计算初速度，使转盘停止时落在目标扇区内（额外转动4圈）
	 */
	public void setTargetSector(int index) {
		float sweepAngle = 360 / mItemCount;
		// A speed v that falls by 1 per frame covers about v(v+1)/2 degrees, so v =
		// (sqrt(8d+1)-1)/2 for a distance d. With 6 prizes and index 0, offsetAngle is 210 and the
		// distances are 1650 and 1710, each including four extra turns. The speed is then chosen
		// at random between about 56.9 and 58.0.
		float offsetAngle = 270 - (index + 1) * sweepAngle;

		float beginSpeed = (float)(Math.sqrt(8 * (offsetAngle + 1440) + 1) - 1) / 2;
		float endSpeed = (float)(Math.sqrt(8 * (sweepAngle + offsetAngle + 1440) + 1) - 1) / 2;
		float u = (float)((endSpeed - beginSpeed) * Math.random() + beginSpeed);
		speed = u;
		isShouldEnd = false;
	}
	public void stop() {
		// Resetting to 0 makes the slowdown start from the angle that setTargetSector's distances
		// are measured from.
		startAngle = 0;
		isShouldEnd = true;
	};
	public boolean isSpinning(){
		// The slowdown clamps speed to exactly 0, so this returns false only once the wheel has
		// fully stopped, and also before setTargetSector is ever called.
		return speed !=0 ;
	}
	public boolean isDecelerating(){
		return isShouldEnd;
	}

}
