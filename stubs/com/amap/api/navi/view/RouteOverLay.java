// Stand-in for the AMap navigation SDK: shows a calculated navigation route (its start and end) on a map.
package com.amap.api.navi.view;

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
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteOverLay {
    private final AMap map;
    private AMapNaviPath path;
    private final List<Marker> markers = new ArrayList<Marker>();

    public RouteOverLay(AMap map, AMapNaviPath path) {
        this.map = map;
        this.path = path;
    }

    public void setRouteInfo(AMapNaviPath path) {
        this.path = path;
    }

    public void addToMap() {
        removeFromMap();
        if (path == null) return;
        markers.add(map.addMarker(new MarkerOptions().position(latLng(path.getStartPoint()))
                .icon(dot(Color.rgb(0x43, 0xa0, 0x47))).anchor(0.5f, 0.5f).title("起点")));
        markers.add(map.addMarker(new MarkerOptions().position(latLng(path.getEndPoint()))
                .icon(dot(Color.rgb(0xe5, 0x39, 0x35))).anchor(0.5f, 0.5f).title("终点")));
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public void zoomToSpan() {
        if (path == null) return;
        LatLngBounds bounds = new LatLngBounds.Builder().include(latLng(path.getStartPoint()))
                .include(latLng(path.getEndPoint())).build();
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }

    private static LatLng latLng(NaviLatLng p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }

    private static BitmapDescriptor dot(int color) {
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        new Canvas(bitmap).drawCircle(12, 12, 11, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
