/*
 * The button paints its own background. The constructor reads texts, colours and sizes from the
 * CircularProgressButton attributes, with built-in fallbacks, and removes the standard background.
 * onDraw fills a rounded rectangle in the colour for the current progress, adds the ring while in
 * progress, then lets Button draw the text on top. setProgress is the only writer of the state; it
 * swaps the text and requests a redraw.
 */
package com.brabelio.lib.ui.button.progress;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

import com.brabelio.library.R;

/**
 * 带环形进度的按钮：progress 为 0 时是普通按钮(textIdle)，1~99 时在按钮中间画进度环(textProgress)，
 * 100 为完成(textComplete)，-1 为出错(textError)。各状态的底色取自 cpb_selector* 的默认颜色。
 */
public class CircularProgressButton extends Button {

    /**
     * Values outside -1..100 fall into no named state: setProgress gives them textProgress, but
     * onDraw fills them with the idle colour and draws no ring, e.g. 150 or -5.
     */
    private int progress = 0;

    private String idleText;
    private String completeText;
    private String errorText;
    private String progressText;

    private int idleColor;
    private int completeColor;
    private int errorColor;
    private int progressColor;
    private int indicatorColor;
    private int indicatorBackgroundColor;
    private float cornerRadius;
    private float paddingProgress;
    private float strokeWidth;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressButton);
        idleText = a.getString(R.styleable.CircularProgressButton_cpb_textIdle);
        completeText = a.getString(R.styleable.CircularProgressButton_cpb_textComplete);
        errorText = a.getString(R.styleable.CircularProgressButton_cpb_textError);
        progressText = a.getString(R.styleable.CircularProgressButton_cpb_textProgress);
        // Only the default colour of each selector is kept, so pressed or disabled states do not
        // change the fill.
        idleColor = defaultColor(a.getColorStateList(R.styleable.CircularProgressButton_cpb_selectorIdle), 0xFF0099CC);
        completeColor = defaultColor(a.getColorStateList(R.styleable.CircularProgressButton_cpb_selectorComplete), 0xFF99CC00);
        errorColor = defaultColor(a.getColorStateList(R.styleable.CircularProgressButton_cpb_selectorError), 0xFFFF4444);
        progressColor = a.getColor(R.styleable.CircularProgressButton_cpb_colorProgress, 0xFFFFFFFF);
        indicatorColor = a.getColor(R.styleable.CircularProgressButton_cpb_colorIndicator, 0xFF0099CC);
        indicatorBackgroundColor = a.getColor(R.styleable.CircularProgressButton_cpb_colorIndicatorBackground, 0xFFBBBBBB);
        cornerRadius = a.getDimension(R.styleable.CircularProgressButton_cpb_cornerRadius, 0);
        paddingProgress = a.getDimension(R.styleable.CircularProgressButton_cpb_paddingProgress, 0);
        a.recycle();
        // 4 dp in pixels, e.g. 8 px at density 2.
        strokeWidth = 4 * density;
        // Without cpb_textIdle, the text from the layout's android:text becomes the idle text.
        if (idleText == null) {
            idleText = getText().toString();
        }
        setBackgroundDrawable(null);
        setText(idleText);
    }

    private static int defaultColor(ColorStateList list, int fallback) {
        return list == null ? fallback : list.getDefaultColor();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        if (progress == 0) {
            setText(idleText);
        } else if (progress == 100) {
            setText(completeText);
        } else if (progress == -1) {
            setText(errorText);
        } else {
            setText(progressText);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // rect and paint are reused on every draw: rect is the whole button here and the ring's
        // square below.
        rect.set(0, 0, getWidth(), getHeight());
        paint.setStyle(Paint.Style.FILL);
        if (progress > 0 && progress < 100) {
            paint.setColor(progressColor);
        } else if (progress == 100) {
            paint.setColor(completeColor);
        } else if (progress == -1) {
            paint.setColor(errorColor);
        } else {
            paint.setColor(idleColor);
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        if (progress > 0 && progress < 100) {
            // 按钮中间的进度环，从12点方向顺时针
            float radius = Math.min(getWidth(), getHeight()) / 2f - paddingProgress - strokeWidth;
            // With a 200x80 button, paddingProgress 10 px and stroke 8 px, the radius is 40 - 10 -
            // 8 = 22, giving the square (78, 18)-(122, 62) centred on (100, 40).
            rect.set(getWidth() / 2f - radius, getHeight() / 2f - radius,
                    getWidth() / 2f + radius, getHeight() / 2f + radius);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(indicatorBackgroundColor);
            canvas.drawOval(rect, paint);
            paint.setColor(indicatorColor);
            // The sweep is 360*progress/100 starting at -90 degrees, so progress 25 gives 90
            // degrees, ending at 3 o'clock.
            canvas.drawArc(rect, -90, 360f * progress / 100, false, paint);
        }
        // Called last so the text is drawn over the fill and the ring.
        super.onDraw(canvas);
    }
}
