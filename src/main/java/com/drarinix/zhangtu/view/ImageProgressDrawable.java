package com.drarinix.zhangtu.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Progress image for trip pictures: the loaded percentage as text in the middle of the picture.
 * It also makes the picture shown when loading fails, a plain grey tile with a cross.
 */
public class ImageProgressDrawable extends Drawable {

    private static final int FAILURE_SIZE = 96;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap failureBitmap;

    public ImageProgressDrawable() {
        textPaint.setColor(0xCCFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(28);
    }

    /**
     * Made once and shared by every picture that uses this drawable.
     */
    public Bitmap getFailureBitmap() {
        if (failureBitmap == null) {
            failureBitmap = Bitmap.createBitmap(FAILURE_SIZE, FAILURE_SIZE, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(failureBitmap);
            canvas.drawColor(0xFFC6C6C6);
            Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
            line.setColor(0xFF9A9A9A);
            line.setStrokeWidth(4);
            int inset = FAILURE_SIZE / 3;
            canvas.drawLine(inset, inset, FAILURE_SIZE - inset, FAILURE_SIZE - inset, line);
            canvas.drawLine(FAILURE_SIZE - inset, inset, inset, FAILURE_SIZE - inset, line);
        }
        return failureBitmap;
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        int level = getLevel();
        if (level <= 0 || level >= 10000) {
            return;
        }
        Rect bounds = getBounds();
        String text = (level / 100) + "%";
        float y = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, bounds.exactCenterX(), y, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha * 0xCC / 255);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
