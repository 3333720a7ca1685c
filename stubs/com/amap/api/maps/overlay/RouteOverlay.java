// Stand-in for the AMap route overlays: marks a planned route's start and end on a map and fits the camera to them.
package com.amap.api.maps.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteOverlay {
    protected final Context context;
    protected final AMap map;
    protected final LatLng startPoint;
    protected final LatLng endPoint;
    private final List<Marker> markers = new ArrayList<Marker>();

    public RouteOverlay(Context context, AMap map, LatLonPoint start, LatLonPoint end) {
        this.context = context;
        this.map = map;
        this.startPoint = start == null ? null : new LatLng(start.getLatitude(), start.getLongitude());
        this.endPoint = end == null ? null : new LatLng(end.getLatitude(), end.getLongitude());
    }

    /** Puts the start and end marks on the map. */
    public void addToMap() {
        removeFromMap();
        if (startPoint != null) {
            markers.add(map.addMarker(new MarkerOptions().position(startPoint).icon(dot(Color.rgb(0x43, 0xa0, 0x47)))
                    .anchor(0.5f, 0.5f).title("起点")));
        }
        if (endPoint != null) {
            markers.add(map.addMarker(new MarkerOptions().position(endPoint).icon(dot(Color.rgb(0xe5, 0x39, 0x35)))
                    .anchor(0.5f, 0.5f).title("终点")));
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /** Moves the camera so that the whole route shows. */
    public void zoomToSpan() {
        if (startPoint == null || endPoint == null) return;
        LatLngBounds bounds = new LatLngBounds.Builder().include(startPoint).include(endPoint).build();
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }

    static BitmapDescriptor dot(int color) {
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        new Canvas(bitmap).drawCircle(12, 12, 11, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
