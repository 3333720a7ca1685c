// Stand-in for the AMap map SDK (a host renderer): the map model behind a MapView — camera, markers, circles, listeners.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap map SDK (a host renderer that cannot run here): the map model behind a MapView —
 * camera, markers, circles, the user-location layer and the listeners, called back on the main thread.
 */
public final class AMap {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 19f;
    /** The camera a new map starts with. */
    private static final CameraPosition DEFAULT_CAMERA =
            new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    final List<Marker> markers = new ArrayList<Marker>();
    final List<Circle> circles = new ArrayList<Circle>();
    private CameraPosition camera = DEFAULT_CAMERA;
    private int animationToken;
    private boolean destroyed;

    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    private LocationSource locationSource;
    private boolean myLocationEnabled;
    Location myLocation;
    float myLocationRotateAngle;
    Marker infoWindowMarker;

    AMap(MapView view) {
        this.view = view;
    }

    /** A destroyed map's view delivers no camera move, screenshot or animation end that is still queued, and takes no later move. */
    void dropPendingCallbacks() {
        mainHandler.removeCallbacksAndMessages(null);
        destroyed = true;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.mapChanged();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        view.mapChanged();
        return circle;
    }

    /** Removes every marker and circle; the location layer stays. */
    public void clear() {
        hideInfoWindow(infoWindowMarker);
        List<Marker> old = new ArrayList<Marker>(markers);
        markers.clear();
        for (Marker marker : old) {
            marker.remove();
        }
        circles.clear();
        view.mapChanged();
    }

    public void moveCamera(CameraUpdate update) {
        animationToken++;
        setCamera(update.apply(camera, viewWidth(), viewHeight()));
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 250, null);
    }

    /**
     * The camera arrives after the given duration, worked out then against the view's size (so bounds asked for before
     * the first layout fit the view as laid out); the callback then hears onFinish, or onCancel if another move came first.
     */
    public void animateCamera(final CameraUpdate update, long durationMs, final CancelableCallback callback) {
        final int token = ++animationToken;
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (token != animationToken) {
                    if (callback != null) callback.onCancel();
                    return;
                }
                setCamera(update.apply(camera, viewWidth(), viewHeight()));
                if (callback != null) callback.onFinish();
            }
        }, Math.max(0, durationMs));
    }

    private void setCamera(CameraPosition position) {
        if (destroyed) {
            return;
        }
        LatLng target = position.target != null ? position.target : camera.target;
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        camera = new CameraPosition(target, zoom, position.tilt, position.bearing);
        view.mapChanged();
        final CameraPosition now = camera;
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(now);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null && now == camera) {
                    cameraChangeListener.onCameraChangeFinish(now);
                }
            }
        });
    }

    /** A pan by a drag of the view: the camera target follows the finger. */
    void panBy(float dx, float dy, boolean finished) {
        float zoom = camera.zoom;
        double x = Mercator.x(camera.target.longitude, zoom) - dx;
        double y = Mercator.y(camera.target.latitude, zoom) - dy;
        camera = new CameraPosition(new LatLng(Mercator.latitude(y, zoom), Mercator.longitude(x, zoom)),
                zoom, camera.tilt, camera.bearing);
        view.mapChanged();
        if (cameraChangeListener != null) {
            if (finished) {
                cameraChangeListener.onCameraChangeFinish(camera);
            } else {
                cameraChangeListener.onCameraChange(camera);
            }
        }
    }

    /** A zoom by a pinch of the view, about the camera target; the lift that ends it reports the finish. */
    void zoomBy(float zoom) {
        camera = new CameraPosition(camera.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)), camera.tilt, camera.bearing);
        view.mapChanged();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (locationSource != null && myLocationEnabled) {
            locationSource.activate(locationListener);
        }
    }

    /** Shows the user-location layer, which asks the location source for fixes while it is on. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(locationListener);
            } else {
                locationSource.deactivate();
            }
        }
        view.mapChanged();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public void setMyLocationRotateAngle(float angle) {
        myLocationRotateAngle = angle;
        view.mapChanged();
    }

    private final LocationSource.OnLocationChangedListener locationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (myLocationEnabled && location != null) {
                        myLocation = location;
                        view.mapChanged();
                    }
                }
            };

    /** Draws the map view into a bitmap and hands it over on the main thread; null when the view has no size yet. */
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(bitmap));
                }
                if (listener != null) listener.onMapScreenShot(bitmap);
            }
        });
    }

    // ---- called by the markers, circles and the view ----

    public void markerChanged(Marker marker) {
        view.mapChanged();
    }

    public void markerToTop(Marker marker) {
        if (markers.remove(marker)) {
            markers.add(marker);
            view.mapChanged();
        }
    }

    public void removeMarker(Marker marker) {
        if (marker == infoWindowMarker) {
            hideInfoWindow(marker);
        }
        markers.remove(marker);
        view.mapChanged();
    }

    public void showInfoWindow(Marker marker) {
        if (!markers.contains(marker)) return;
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null && marker.getTitle() == null) {
            return;
        }
        infoWindowMarker = marker;
        view.showInfoWindow(marker, window);
    }

    public void hideInfoWindow(Marker marker) {
        if (marker != null && marker == infoWindowMarker) {
            infoWindowMarker = null;
            view.hideInfoWindow();
        }
    }

    public boolean isInfoWindowShown(Marker marker) {
        return marker != null && marker == infoWindowMarker;
    }

    public void circleChanged(Circle circle) {
        view.mapChanged();
    }

    public void removeCircle(Circle circle) {
        circles.remove(circle);
        view.mapChanged();
    }

    int viewWidth() {
        int w = view.getWidth();
        return w > 0 ? w : view.getResources().getDisplayMetrics().widthPixels;
    }

    int viewHeight() {
        int h = view.getHeight();
        return h > 0 ? h : view.getResources().getDisplayMetrics().heightPixels;
    }

    /** A tap on the view: the topmost marker under it, else the map itself. */
    void dispatchTap(Marker hit, float x, float y) {
        if (hit != null) {
            boolean handled = markerClickListener != null && markerClickListener.onMarkerClick(hit);
            if (!handled) {
                showInfoWindow(hit);
            }
            return;
        }
        if (infoWindowMarker != null) {
            hideInfoWindow(infoWindowMarker);
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new android.graphics.Point((int) x, (int) y)));
        }
    }

    void dispatchInfoWindowClick(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
