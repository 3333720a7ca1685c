// Working replacement for the PhotoDraweeView library: a Fresco SimpleDraweeView whose picture zooms and pans.
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Working replacement for the PhotoDraweeView library: a Fresco SimpleDraweeView whose picture can be zoomed (pinch,
 * double tap) and panned, kept inside the view; update(width, height) tells it the picture's real size.
 */
public class PhotoDraweeView extends SimpleDraweeView {
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private int imageWidth = -1;
    private int imageHeight = -1;
    /**
     * Whether the drag going on began at the picture's side edge, moving past it: the pager around it takes that drag. One
     * that panned the picture first keeps it, as the pager, measuring from the finger's down point, would leap by the pan.
     */
    private boolean atEdge;
    /** Whether the drag going on has scrolled yet: its first scroll settles atEdge for it. */
    private boolean scrolled;
    /** Whether a second finger has touched since the first went down: the pager keeps out until all fingers lift. */
    private boolean multiTouch;

    public PhotoDraweeView(Context context) {
        super(context);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        if (hasHierarchy()) {
            getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        }
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress()) return false;
                RectF shown = baseRect();
                matrix.mapRect(shown);
                if (!scrolled) atEdge = distanceX > 0 ? shown.right <= getWidth() + 0.5f : distanceX < 0 && shown.left >= -0.5f;
                scrolled = true;
                matrix.postTranslate(-distanceX, -distanceY);
                keepInside();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                float target = scale < MID_SCALE ? MID_SCALE : (scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE);
                zoomBy(target / scale, e.getX(), e.getY());
                return true;
            }
        });
    }

    /** The picture's real size; the view starts again from the whole picture, fitted. */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        imageWidth = imageInfoWidth;
        imageHeight = imageInfoHeight;
        matrix.reset();
        invalidate();
    }

    /** The current zoom, 1 for the fitted picture. */
    private float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        matrix.postScale(target / scale, target / scale, focusX, focusY);
        keepInside();
    }

    /** Where the fitted picture lies in the view before any zoom. */
    private RectF baseRect() {
        float viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        if (imageWidth <= 0 || imageHeight <= 0 || viewW <= 0 || viewH <= 0) {
            return new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + Math.max(0, viewW),
                    getPaddingTop() + Math.max(0, viewH));
        }
        float fit = Math.min(viewW / imageWidth, viewH / imageHeight);
        float w = imageWidth * fit;
        float h = imageHeight * fit;
        float left = getPaddingLeft() + (viewW - w) / 2f;
        float top = getPaddingTop() + (viewH - h) / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    /** Centres the picture on an axis where it is smaller than the view, and leaves no empty edge where it is larger. */
    private void keepInside() {
        RectF rect = baseRect();
        matrix.mapRect(rect);
        float viewW = getWidth();
        float viewH = getHeight();
        float dx = 0;
        float dy = 0;
        if (rect.width() <= viewW) {
            dx = (viewW - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewW) {
            dx = viewW - rect.right;
        }
        if (rect.height() <= viewH) {
            dy = (viewH - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewH) {
            dy = viewH - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) atEdge = multiTouch = scrolled = false;
        multiTouch |= event.getPointerCount() > 1;
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        if ((getScale() > MIN_SCALE || multiTouch) && getParent() != null) {
            // a zoomed picture keeps its drags from the pager around it until a sideways drag meets its edge; a pinch keeps
            // them until its fingers lift, as the pager, not told of a finger lifted meanwhile, would look for it and crash
            getParent().requestDisallowInterceptTouchEvent(multiTouch || !atEdge);
        }
        return super.onTouchEvent(event) || handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saved = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
