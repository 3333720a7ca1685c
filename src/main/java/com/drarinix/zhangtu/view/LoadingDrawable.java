package com.drarinix.zhangtu.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Progress image for images loading through Fresco: a thin ring whose arc grows with the load
 * level (0 to 10000), centred in the image.
 */
public class LoadingDrawable extends Drawable {

    private static final int TRACK_COLOR = 0x33FFFFFF;
    private static final int ARC_COLOR = 0xCCFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int alpha = 255;

    public LoadingDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        int level = getLevel();
        // Fresco sets level 10000 once the image is there; nothing is drawn then.
        if (level <= 0 || level >= 10000) {
            return;
        }
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height()) / 6f;
        float stroke = Math.max(2f, size / 8f);
        paint.setStrokeWidth(stroke);
        oval.set(bounds.exactCenterX() - size, bounds.exactCenterY() - size,
                bounds.exactCenterX() + size, bounds.exactCenterY() + size);
        paint.setColor(TRACK_COLOR);
        paint.setAlpha(Math.min(alpha, 0x33));
        canvas.drawOval(oval, paint);
        paint.setColor(ARC_COLOR);
        paint.setAlpha(alpha * 0xCC / 255);
        canvas.drawArc(oval, -90, 360f * level / 10000f, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
