// Working replacement for the Android Image Cropper library: a picture with a movable crop window; returns what lies inside.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Working replacement for the Android Image Cropper library: shows a picture with a crop window that can be moved and
 * resized by its corners (optionally held to an aspect ratio), and returns what lies inside the window.
 */
public class CropImageView extends View {
    /** Guidelines: never shown, shown while the window is touched, always shown. */
    static final int GUIDELINES_OFF = 0;
    static final int GUIDELINES_ON_TOUCH = 1;
    static final int GUIDELINES_ON = 2;

    /** Longest side a loaded picture is decoded to. */
    private static final int MAX_DECODE_SIDE = 2048;

    private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchRadius;
    private final float minWindow;

    private Bitmap bitmap;
    /** Where the picture is drawn in the view, and the crop window in view coordinates. */
    private final RectF imageRect = new RectF();
    private final RectF window = new RectF();
    private boolean windowPlaced;
    private int aspectX = 1;
    private int aspectY = 1;
    private boolean fixedAspectRatio;
    private int guidelines = GUIDELINES_ON_TOUCH;

    /** What a touch holds: nothing, the whole window, or one corner (0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left). */
    private static final int NONE = -2, MOVE = -1;
    private int held = NONE;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minWindow = 40 * density;
        dimPaint.setColor(Color.argb(0xaa, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(Color.argb(0xaa, 0xff, 0xff, 0xff));
        guidePaint.setStrokeWidth(density);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("aspect ratio values must be greater than 0");
        }
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
        if (fixedAspectRatio) resetWindow();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        resetWindow();
    }

    public void setGuidelines(int guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    private void show(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetWindow();
    }

    /** Loads the picture at the uri (turned upright by its EXIF orientation when it is a file). */
    public void setImageUri(Uri uri) {
        show(load(uri));
    }

    /**
     * The part of the picture inside the crop window, scaled to the requested size, or null when there is no picture.
     */
    public Bitmap getCroppedBitmap(int reqWidth, int reqHeight) {
        if (bitmap == null || imageRect.width() <= 0 || imageRect.height() <= 0) {
            return null;
        }
        float sx = bitmap.getWidth() / imageRect.width();
        float sy = bitmap.getHeight() / imageRect.height();
        int left = clamp(Math.round((window.left - imageRect.left) * sx), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((window.top - imageRect.top) * sy), 0, bitmap.getHeight() - 1);
        int right = clamp(Math.round((window.right - imageRect.left) * sx), left + 1, bitmap.getWidth());
        int bottom = clamp(Math.round((window.bottom - imageRect.top) * sy), top + 1, bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(Math.max(1, reqWidth), Math.max(1, reqHeight), Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bitmap, new Rect(left, top, right, bottom),
                new RectF(0, 0, out.getWidth(), out.getHeight()), imagePaint);
        return out;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetWindow();
    }

    /** Fits the picture into the view and puts the largest window (of the aspect ratio, if fixed) in its middle. */
    private void resetWindow() {
        windowPlaced = false;
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            float availW = getWidth() - getPaddingLeft() - getPaddingRight();
            float availH = getHeight() - getPaddingTop() - getPaddingBottom();
            float fit = Math.min(availW / bitmap.getWidth(), availH / bitmap.getHeight());
            float w = bitmap.getWidth() * fit;
            float h = bitmap.getHeight() * fit;
            float l = getPaddingLeft() + (availW - w) / 2f;
            float t = getPaddingTop() + (availH - h) / 2f;
            imageRect.set(l, t, l + w, t + h);
            window.set(imageRect);
            if (fixedAspectRatio) {
                float ratio = aspectX / (float) aspectY;
                float ww = Math.min(w, h * ratio);
                float wh = ww / ratio;
                window.set(imageRect.centerX() - ww / 2f, imageRect.centerY() - wh / 2f,
                        imageRect.centerX() + ww / 2f, imageRect.centerY() + wh / 2f);
            }
            windowPlaced = true;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || !windowPlaced) return;
        canvas.drawBitmap(bitmap, null, imageRect, imagePaint);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, window.top, dimPaint);
        canvas.drawRect(imageRect.left, window.bottom, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, window.top, window.left, window.bottom, dimPaint);
        canvas.drawRect(window.right, window.top, imageRect.right, window.bottom, dimPaint);
        if (guidelines == GUIDELINES_ON || (guidelines == GUIDELINES_ON_TOUCH && held != NONE)) {
            float w3 = window.width() / 3f;
            float h3 = window.height() / 3f;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(window.left + i * w3, window.top, window.left + i * w3, window.bottom, guidePaint);
                canvas.drawLine(window.left, window.top + i * h3, window.right, window.top + i * h3, guidePaint);
            }
        }
        canvas.drawRect(window, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !windowPlaced) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                held = cornerAt(x, y);
                if (held == NONE && window.contains(x, y)) held = MOVE;
                lastX = x;
                lastY = y;
                if (held != NONE && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return held != NONE;
            case MotionEvent.ACTION_MOVE:
                if (held == MOVE) {
                    moveWindow(x - lastX, y - lastY);
                } else if (held >= 0) {
                    dragCorner(held, x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP: // the window follows the first finger alone: its hold ends when that one lifts
                if (event.getActionIndex() != 0) return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                held = NONE;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private int cornerAt(float x, float y) {
        float[][] corners = {{window.left, window.top}, {window.right, window.top},
                {window.right, window.bottom}, {window.left, window.bottom}};
        for (int i = 0; i < 4; i++) {
            if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= touchRadius) return i;
        }
        return NONE;
    }

    private void moveWindow(float dx, float dy) {
        dx = Math.max(imageRect.left - window.left, Math.min(imageRect.right - window.right, dx));
        dy = Math.max(imageRect.top - window.top, Math.min(imageRect.bottom - window.bottom, dy));
        window.offset(dx, dy);
    }

    /** Moves one corner to the finger while the opposite corner stays, within the picture and the aspect ratio. */
    private void dragCorner(int corner, float x, float y) {
        float ax = (corner == 0 || corner == 3) ? window.right : window.left;
        float ay = (corner == 0 || corner == 1) ? window.bottom : window.top;
        float fx = Math.max(imageRect.left, Math.min(imageRect.right, x));
        float fy = Math.max(imageRect.top, Math.min(imageRect.bottom, y));
        float signX = (corner == 0 || corner == 3) ? -1 : 1;
        float signY = (corner == 0 || corner == 1) ? -1 : 1;
        float w = Math.max(minWindow, signX * (fx - ax)); // a finger past the opposite corner leaves the least window
        float h = Math.max(minWindow, signY * (fy - ay));
        float maxW = signX < 0 ? ax - imageRect.left : imageRect.right - ax;
        float maxH = signY < 0 ? ay - imageRect.top : imageRect.bottom - ay;
        if (fixedAspectRatio) {
            float ratio = aspectX / (float) aspectY;
            w = Math.max(w, h * ratio);
            w = Math.min(w, Math.min(maxW, maxH * ratio));
            h = w / ratio;
        } else {
            w = Math.min(w, maxW);
            h = Math.min(h, maxH);
        }
        float nx = ax + signX * w;
        float ny = ay + signY * h;
        window.set(Math.min(ax, nx), Math.min(ay, ny), Math.max(ax, nx), Math.max(ay, ny));
    }

    private Bitmap load(Uri uri) {
        if (uri == null) return null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            try {
                BitmapFactory.decodeStream(in, null, bounds);
            } finally {
                if (in != null) in.close();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_DECODE_SIDE) {
                options.inSampleSize *= 2;
            }
            in = getContext().getContentResolver().openInputStream(uri);
            Bitmap decoded;
            try {
                decoded = BitmapFactory.decodeStream(in, null, options);
            } finally {
                if (in != null) in.close();
            }
            return decoded == null ? null : upright(decoded, uri);
        } catch (IOException e) {
            return null;
        }
    }

    private static Bitmap upright(Bitmap decoded, Uri uri) {
        if (!"file".equals(uri.getScheme()) || uri.getPath() == null) return decoded;
        int degrees;
        try {
            int orientation = new ExifInterface(uri.getPath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            degrees = 0;
        }
        if (degrees == 0) return decoded;
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees);
        return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotation, true);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }
}
