/*
 * Draws a loading indicator: a gradient arc, swept in step with the drawable's alpha and turned by
 * a rotation angle, over a plane image. A second image reveals the plane from the bottom up as
 * alpha grows. Alpha acts as progress, so callers drive the fill through setAlpha, while start()
 * runs a looping one-second animator whose ProgressUpdateListener feeds the angle back through
 * setRotation. Both images come from a static cache shared by every instance, and the intrinsic
 * size is 1.5 times the larger side of the normal plane image.
 */
package com.drarinix.zhangtu.view.refresh;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.ValueAnimator;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.DisplayUtil;

class PlaneLoadingDrawable extends Drawable implements Animatable {

    private static final Interpolator linearInterpolator = new LinearInterpolator();
    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint arcPaint = new Paint();
    private Bitmap planeNormalBitmap;
    private Bitmap planeLoadBitmap;

    private ValueAnimator animator;
    private Resources resources;
    private int rotation = 0;//绘制旋转角度
    private int planeSize;
    private final int strokeWidth;
    private int alpha;

    public PlaneLoadingDrawable(Context context, View parent) {
        resources = context.getResources();
        setMode(1);
        planeNormalBitmap = PlaneBitmapCache.loadBitmap(resources, 1);
        planeLoadBitmap = PlaneBitmapCache.loadBitmap(resources, 2);
        strokeWidth = (int) DisplayUtil.dpToPx(context, 4);
        createAnimator();

        arcPaint.setColor(Color.DKGRAY);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);//画笔填充样式
        arcPaint.setStrokeCap(Paint.Cap.ROUND);//画笔笔刷类型
        // planeSize is the larger bitmap side, e.g. a 100×80 image gives 100 and so a 150×150
        // intrinsic size.
        planeSize = planeNormalBitmap.getWidth() > planeNormalBitmap.getHeight() ? planeNormalBitmap.getWidth() : planeNormalBitmap.getHeight();
        // The gradient runs diagonally across the whole 1.5×planeSize square and mirrors beyond
        // it.
        arcPaint.setShader(new LinearGradient(0, 0, planeSize * 1.5f, planeSize * 1.5f, new int[]{0xFF9FFBC4, 0xFF198444}, null, Shader.TileMode.MIRROR));
    }

    public void setAnimating(boolean animating) {

    }

    public void setMode(int mode) {
    }

    public void setStep(int step) {
    }

    @Override
    public void start() {
        // Cancelling first stops any current run, so the new run begins again from 0.
        animator.cancel();
        animator.start();

    }

    @Override
    public void stop() {
        animator.end();
        // end() may push the animator's final value through the listener, so rotation is set to
        // zero afterwards.
        rotation = 0;
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }

    public void setColors(int[] colors) {

    }

    public void setPosition(float xPercent, float yPercent) {

    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {


    }

    @Override
    public int getOpacity() {
        return 0;
    }

    public void setProgress(float progress) {

    }

    public void setScale(float scale) {

    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) (planeSize * 1.5);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (planeSize * 1.5);
    }

    @Override
    public void draw(Canvas canvas) {
        // Alpha doubles as progress: 0–255 maps to 0–1, e.g. 128 gives about 0.5.
        final float progress = (float) alpha / 255f;
        int width = getIntrinsicWidth();
        int height = getIntrinsicHeight();
        canvas.save();
        // Only the arc is rotated about the centre; the restore before the bitmaps keeps the plane
        // upright.
        canvas.rotate(rotation, width / 2, height / 2);
        // The oval is inset by half the stroke so the stroke stays inside the intrinsic square.
        // The sweep starts at 180°, the left side, and covers 360×progress degrees, about 180° at
        // progress 0.5.
        canvas.drawArc(new RectF(strokeWidth / 2, strokeWidth / 2, getIntrinsicWidth() - strokeWidth / 2, getIntrinsicHeight() - strokeWidth / 2), 180, 360 * progress, false, arcPaint);
        canvas.restore();
        canvas.drawBitmap(planeNormalBitmap, (width - planeNormalBitmap.getWidth()) / 2, (height - planeNormalBitmap.getHeight()) / 2, bitmapPaint);
        canvas.save();
        if (progress < 1) {
            // Keeps only the bottom part of the square, sized by progress: with height 150 and
            // progress 0.5, rows 75 to 150 show the load image over the normal one. At full
            // progress no clip is applied.
            canvas.clipRect(0, height * (1 - progress), width, height);
        }
        // Placed with the normal image's offsets so the two images line up.
        canvas.drawBitmap(planeLoadBitmap, (width - planeNormalBitmap.getWidth()) / 2, (height - planeNormalBitmap.getHeight()) / 2, bitmapPaint);
        canvas.restore();

    }

    private void createAnimator() {
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // repeat forever, restarting from the beginning each time
        animator.setRepeatCount(-1);
        animator.setRepeatMode(1);
        animator.setInterpolator(linearInterpolator);
        animator.setDuration(1000L);
        // Each frame's 0–1 value becomes a rotation through the listener, giving one full turn per
        // second.
        animator.addUpdateListener(new ProgressUpdateListener(this));
        this.animator = animator;
    }

    private static class PlaneBitmapCache {
        static SparseArray<Bitmap> bitmapCache = new SparseArray<Bitmap>();

        static Bitmap loadBitmap(Resources resources, int mode) {
            Bitmap bitmap = null;
            // Each mode is decoded once and kept in the static array, so later instances reuse the
            // same bitmaps. Modes other than 1 and 2 return null and cache nothing.
            if (bitmapCache.get(mode) == null) {
                if (mode == 1) {
                    bitmap = BitmapFactory.decodeResource(resources, R.drawable.plane_normal);
                    cacheBitmap(mode, bitmap);
                } else if (mode == 2) {
                    bitmap = BitmapFactory.decodeResource(resources, R.drawable.plane_load);
                    cacheBitmap(2, bitmap);
                }
            } else {
                bitmap = bitmapCache.get(mode);
            }
            return bitmap;
        }

        static void cacheBitmap(int mode, Bitmap bitmap) {
            bitmapCache.put(mode, bitmap);
        }
    }
}
