package com.drarinix.zhangtu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top for progress 0 to 100, with a text in its centre and an
 * optional smaller text below it. animateProgress counts up to the target through ProgressHandler.
 */
public class DonutProgress extends View {

    private static final int MAX = 100;

    /**
     * Read and stepped by ProgressHandler.
     */
    int currentProgress;
    int targetProgress;
    boolean showInteger = true;
    String text = "0";

    private String innerBottomText;
    private boolean isGradient;
    private int[] colors = new int[]{0xFF1CD1A6, 0xFF13C36B};
    private int finishedColor = 0xFF1CD1A6;
    private int unfinishedColor = 0xFFEEEEEE;
    private int textColor = 0xFF333333;
    private int innerBottomTextColor = 0xFF999999;

    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerBottomTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private final float strokeWidth;
    private final ProgressHandler handler = new ProgressHandler(this);

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final float density = getResources().getDisplayMetrics().density;
        strokeWidth = 4 * density;
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(strokeWidth);
        finishedPaint.setStrokeCap(Paint.Cap.ROUND);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(strokeWidth);
        unfinishedPaint.setColor(unfinishedColor);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        innerBottomTextPaint.setColor(innerBottomTextColor);
        innerBottomTextPaint.setTextAlign(Paint.Align.CENTER);
        innerBottomTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * With gradient on, the ring runs through the colours given to setColors.
     */
    public void setIsGradient(boolean isGradient) {
        this.isGradient = isGradient;
        invalidate();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        if (colors != null && colors.length > 0) {
            finishedColor = colors[0];
        }
        invalidate();
    }

    /**
     * Shows the progress at once, stopping a running animation.
     */
    public void setProgress(int progress) {
        handler.removeMessages(1000);
        currentProgress = Math.max(0, Math.min(MAX, progress));
        targetProgress = currentProgress;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setInnerBottomText(String innerBottomText) {
        this.innerBottomText = innerBottomText;
        invalidate();
    }

    /**
     * Counts from 0 up to the given progress. Without showInteger the text shows tenths, so a
     * progress of 45 reads "4.5".
     */
    public void animateProgress(float progress, boolean showInteger) {
        this.showInteger = showInteger;
        handler.removeMessages(1000);
        currentProgress = 0;
        targetProgress = Math.round(progress);
        handler.sendEmptyMessage(1000);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int defaultSize = (int) (60 * getResources().getDisplayMetrics().density);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeMessages(1000);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float size = Math.min(getWidth(), getHeight());
        final float half = strokeWidth / 2f;
        final float left = (getWidth() - size) / 2f;
        final float top = (getHeight() - size) / 2f;
        ringBounds.set(left + half, top + half, left + size - half, top + size - half);

        float sweep = 360f * Math.min(currentProgress, MAX) / MAX;
        canvas.drawArc(ringBounds, -90 + sweep, 360 - sweep, false, unfinishedPaint);
        if (isGradient && colors != null && colors.length > 1) {
            SweepGradient gradient = new SweepGradient(ringBounds.centerX(), ringBounds.centerY(), colors, null);
            Matrix matrix = new Matrix();
            matrix.setRotate(-90, ringBounds.centerX(), ringBounds.centerY());
            gradient.setLocalMatrix(matrix);
            finishedPaint.setShader(gradient);
        } else {
            finishedPaint.setShader(null);
            finishedPaint.setColor(finishedColor);
        }
        canvas.drawArc(ringBounds, -90, sweep, false, finishedPaint);

        if (!TextUtils.isEmpty(text)) {
            float textY = ringBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, ringBounds.centerX(), textY, textPaint);
        }
        if (!TextUtils.isEmpty(innerBottomText)) {
            float bottomY = ringBounds.centerY() + ringBounds.height() / 4f;
            canvas.drawText(innerBottomText, ringBounds.centerX(), bottomY - innerBottomTextPaint.ascent() / 2f, innerBottomTextPaint);
        }
    }

}
