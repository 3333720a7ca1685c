/*
 * Draws a filled, partly transparent circle whose radius is 8 dp, converted with the context's
 * display metrics, and whose intrinsic width and height equal its diameter. The constructor stores
 * the context before it computes the radius, because dpToPx reads the context's resources;
 * setColor then builds the paint.
 */
package com.drarinix.zhangtu.view.UniteSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class DotDrawable extends Drawable {
    private float radius;
    private Paint paint;
    private Context context;

    public DotDrawable(Context context, int color) {
        this.context = context;
        radius = dpToPx(8);
        setColor(color);
    }

    public void setColor(int color) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Keeps only the low 24 RGB bits, so adding 0xa0000000 sets the alpha byte with no carry
        // into it: 0xff3366cc becomes 0x003366cc and then 0xa03366cc.
        color = color & 0xffffff;
        // keep the RGB part, force a partly transparent alpha
        color += 0xa0000000;
        paint.setColor(color);
        invalidateSelf();
    }

    public float getRadius() {
        return radius;
    }

    @Override
    protected final boolean onStateChange(int[] state)  {
        invalidateSelf();
        return false;
    }

    @Override
    public final boolean isStateful()  {
        return true;
    }

    @Override
    public final void draw(Canvas canvas) {
        // The top of the circle always touches y 0 whatever the bounds top is, and its center is
        // the bounds center, over the chosen stop.
        int centerY = (int) radius;
        canvas.drawCircle(this.getBounds().centerX(), centerY, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getIntrinsicHeight() {
        // The diameter is truncated to whole pixels: at a density of 1.5, 8 dp gives a radius of
        // 12 and a size of 24 px.
        return (int) (radius * 2);
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) (radius * 2);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
