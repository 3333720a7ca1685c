/*
 * Draws one line of white 13 dp text along a straight diagonal path. The path runs from a point 40
 * dp right and 13 dp down to the right edge, 20 pixels above the bottom. setText stores the string
 * and invalidates, so onDraw repaints with it.
 */
package com.drarinix.zhangtu.activity.trip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.drarinix.lib.common.util.DensityUtils;

public class JourneyStateView extends View {

    private Paint paint;
    private String text = "";
    private Path path;

    public JourneyStateView(Context context) {
        super(context);
        initPaint(context);
    }

    public JourneyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }


    public JourneyStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public void initPaint(Context context) {
        setFocusable(true);
        paint = new Paint();
        paint.setAntiAlias(true);
        // dp is converted to pixels: at density 2, 13 dp gives a 26 px text size.
        int width = (int) DensityUtils.dpToPx(context,13);
        paint.setTextSize(width);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setColor(Color.WHITE);
        path = new Path();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        int width = getWidth();
        int height = getHeight();
        int startHeight = (int) DensityUtils.dpToPx(getContext(),13);
        int startWidth = (int) DensityUtils.dpToPx(getContext(),40);
        // The shared path is reset on each draw so earlier lines do not pile up. For a 200×60 px
        // view at density 2 it runs from (80, 26) to (200, 40).
        path.reset();
        path.moveTo(startWidth, startHeight);
        path.lineTo(width, height - 20);
        canvas.drawTextOnPath(text, path, 0, 0, paint);
    }
}
