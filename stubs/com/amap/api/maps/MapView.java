// Stand-in for the AMap map SDK (a host renderer): a plain view that draws its AMap's markers and turns touches into map events.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap map SDK (a host renderer that cannot run here): a plain view that holds an AMap,
 * draws its circles, markers and location dot over a plain ground, and turns taps, drags and pinches into map events.
 */
public class MapView extends FrameLayout {
    private static final int GROUND_COLOR = Color.rgb(0xf2, 0xef, 0xe9);

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int touchSlop;
    private View infoWindow;
    private Marker infoWindowMarker;
    private float downX, downY, lastX, lastY, pinchSpan, pinchZoom;
    private boolean dragging, pinching;
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        destroyed = false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        destroyed = true;
        hideInfoWindow();
        map.dropPendingCallbacks();
    }

    void mapChanged() {
        if (infoWindow != null) {
            requestLayout();
        }
        invalidate();
    }

    void showInfoWindow(Marker marker, View window) {
        hideInfoWindow();
        if (window == null) {
            TextView text = new TextView(getContext());
            text.setBackgroundColor(Color.WHITE);
            text.setTextColor(Color.BLACK);
            int pad = (int) (6 * density);
            text.setPadding(pad, pad, pad, pad);
            text.setText(marker.getSnippet() != null ? marker.getTitle() + "\n" + marker.getSnippet() : marker.getTitle());
            window = text;
        }
        final Marker owner = marker;
        window.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.dispatchInfoWindowClick(owner);
            }
        });
        infoWindow = window;
        infoWindowMarker = marker;
        addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void hideInfoWindow() {
        if (infoWindow != null) {
            removeView(infoWindow);
            infoWindow = null;
            infoWindowMarker = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null && infoWindowMarker != null && infoWindowMarker.getPosition() != null) {
            RectF icon = iconRect(infoWindowMarker);
            int w = infoWindow.getMeasuredWidth();
            int h = infoWindow.getMeasuredHeight();
            int l = (int) (icon.centerX() - w / 2f);
            int t = (int) (icon.top - h);
            infoWindow.layout(l, t, l + w, t + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(GROUND_COLOR);
        if (destroyed) return;
        Projection projection = map.getProjection();
        float metresPerPixel = metresPerPixel();
        for (Circle circle : new ArrayList<Circle>(map.circles)) {
            if (circle.getCenter() == null) continue;
            Point c = projection.toScreenLocation(circle.getCenter());
            float r = (float) (circle.getRadius() / metresPerPixel);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(c.x, c.y, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(circle.getStrokeWidth());
            paint.setColor(circle.getStrokeColor());
            canvas.drawCircle(c.x, c.y, r, paint);
        }
        if (map.isMyLocationEnabled() && map.myLocation != null) {
            Point p = projection.toScreenLocation(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(0x2b, 0x85, 0xe4));
            canvas.drawCircle(p.x, p.y, 7 * density, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : new ArrayList<Marker>(map.markers)) {
            if (marker.getPosition() == null) continue;
            RectF rect = iconRect(marker);
            canvas.save();
            canvas.rotate(marker.getRotateAngle(), rect.left + rect.width() * marker.getAnchorU(),
                    rect.top + rect.height() * marker.getAnchorV());
            Bitmap bitmap = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, rect, paint);
            } else {
                paint.setColor(Color.rgb(0xe5, 0x39, 0x35));
                canvas.drawOval(rect, paint);
            }
            canvas.restore();
        }
    }

    /** Where a marker's icon lies on the view, placed by its anchor. */
    private RectF iconRect(Marker marker) {
        Point p = map.getProjection().toScreenLocation(marker.getPosition());
        Bitmap bitmap = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
        float w = bitmap != null ? bitmap.getWidth() : 20 * density;
        float h = bitmap != null ? bitmap.getHeight() : 20 * density;
        float left = p.x - w * marker.getAnchorU();
        float top = p.y - h * marker.getAnchorV();
        return new RectF(left, top, left + w, top + h);
    }

    private float metresPerPixel() {
        Projection projection = map.getProjection();
        LatLng a = projection.fromScreenLocation(new Point(0, map.viewHeight() / 2));
        LatLng b = projection.fromScreenLocation(new Point(100, map.viewHeight() / 2));
        float d = AMapUtils.calculateLineDistance(a, b) / 100f;
        return d > 0 ? d : 1f;
    }

    private Marker markerAt(float x, float y) {
        List<Marker> list = new ArrayList<Marker>(map.markers);
        for (int i = list.size() - 1; i >= 0; i--) {
            Marker marker = list.get(i);
            if (marker.getPosition() != null && iconRect(marker).contains(x, y)) {
                return marker;
            }
        }
        return null;
    }

    private static float span(MotionEvent event) {
        return Math.max(1f, (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (destroyed) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN: // a second finger: a pinch zooms about the centre, and no tap follows
                pinching = event.getPointerCount() == 2 && map.getUiSettings().isZoomGesturesEnabled();
                pinchSpan = span(event);
                pinchZoom = map.getCameraPosition().zoom;
                dragging = dragging || pinching;
                return true;
            case MotionEvent.ACTION_POINTER_UP: // the finger left on the map drags on from where it is
                pinching = false;
                lastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                lastY = event.getY(event.getActionIndex() == 0 ? 1 : 0);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pinching) {
                    map.zoomBy(pinchZoom + (float) (Math.log(span(event) / pinchSpan) / Math.log(2)));
                    return true;
                }
                if (!dragging && (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop)) {
                    dragging = map.getUiSettings().isScrollGesturesEnabled();
                }
                if (dragging) {
                    map.panBy(event.getX() - lastX, event.getY() - lastY, false);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.panBy(event.getX() - lastX, event.getY() - lastY, true);
                } else {
                    map.dispatchTap(markerAt(event.getX(), event.getY()), event.getX(), event.getY());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = pinching = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
