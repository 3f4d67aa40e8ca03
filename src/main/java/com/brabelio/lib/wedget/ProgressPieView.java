/*
 * Draws a round progress indicator. The constructor reads colours, sizes, text and image from XML
 * attributes, and each setter changes one field and redraws. onDraw paints a filled circle, a pie
 * slice for progress over max, and an outline ring. It then draws either the text or, when the
 * text is off or absent, the image centred at half the circle's size.
 */
package com.brabelio.lib.wedget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.brabelio.library.R;

/**
 * 饼状进度：圆形背景上按进度画扇形，中间可显示文字（如 "35%"）或图片。
 */
public class ProgressPieView extends View {

    private int progress = 0;
    private int max = 100;
    private String text;
    private boolean showText = true;
    private boolean showImage = true;
    private Drawable image;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public ProgressPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default stroke width and text size are in dp and are converted to pixels with the
        // screen density; for example, 2 dp is 3 px at density 1.5.
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressPieView);
        max = a.getInt(R.styleable.ProgressPieView_max1, 100);
        progress = a.getInt(R.styleable.ProgressPieView_progress1, 0);
        text = a.getString(R.styleable.ProgressPieView_android_text);
        showText = a.getBoolean(R.styleable.ProgressPieView_showText, true);
        image = a.getDrawable(R.styleable.ProgressPieView_image);
        backgroundPaint.setColor(a.getColor(R.styleable.ProgressPieView_backgroundColor, 0x88000000));
        progressPaint.setColor(a.getColor(R.styleable.ProgressPieView_progressColor1, 0xCCFFFFFF));
        strokePaint.setColor(a.getColor(R.styleable.ProgressPieView_strokeColor, Color.WHITE));
        strokePaint.setStrokeWidth(a.getDimension(R.styleable.ProgressPieView_strokeWidth, 2 * density));
        textPaint.setColor(a.getColor(R.styleable.ProgressPieView_android_textColor, Color.WHITE));
        textPaint.setTextSize(a.getDimension(R.styleable.ProgressPieView_android_textSize, 14 * density));
        // The TypedArray is recycled only after every attribute has been read from it.
        a.recycle();
        strokePaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Progress is clamped to 0..max, so with max 100 a value of 120 stores 100 and a value of
        // -5 stores 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
        invalidate();
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each side is inset by half the stroke width. The outline ring is drawn centred on the
        // oval's edge, so this keeps it inside the view.
        float inset = strokePaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(bounds, backgroundPaint);
        // 从12点方向顺时针画已完成的部分
        canvas.drawArc(bounds, -90, 360f * progress / max, true, progressPaint);
        // The outline is drawn after the slice so it covers the slice's outer edge.
        canvas.drawOval(bounds, strokePaint);

        if (showText && text != null) {
            // Ascent is negative and descent is positive, so subtracting half their sum centres
            // the glyphs vertically. With ascent -13 and descent 3, the baseline sits 5 px below
            // the centre.
            float y = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, bounds.centerX(), y, textPaint);
        } else if (showImage && image != null) {
            // The image is a square half the oval's smaller side, such as 40 px for an 80 px
            // circle, centred on the oval.
            int size = (int) (Math.min(bounds.width(), bounds.height()) / 2);
            int left = (int) bounds.centerX() - size / 2;
            int top = (int) bounds.centerY() - size / 2;
            image.setBounds(left, top, left + size, top + size);
            image.draw(canvas);
        }
    }
}
