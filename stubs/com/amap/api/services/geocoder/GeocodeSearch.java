// Stand-in for the AMap search SDK (a map-data server): reverse geocoding that answers from the queried point.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.MapData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * Stand-in for the AMap search SDK (a map-data server that cannot be reached here): reverse geocoding that answers
 * from the queried point (region from a table of major cities, plus the coordinates), through the listener on the main thread.
 */
public class GeocodeSearch {
    /** Coordinate types of a query. */
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    /** Result codes as this SDK version reports them. */
    static final int CODE_OK = 0;
    static final int CODE_INVALID_PARAMS = 1;

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        MapData.deliver(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                LatLonPoint point = query == null ? null : query.getPoint();
                if (point == null || Math.abs(point.getLatitude()) > 90 || Math.abs(point.getLongitude()) > 180) {
                    listener.onRegeocodeSearched(null, CODE_INVALID_PARAMS);
                    return;
                }
                listener.onRegeocodeSearched(new RegeocodeResult(query, addressOf(point)), CODE_OK);
            }
        });
    }

    private static RegeocodeAddress addressOf(LatLonPoint point) {
        MapData.City city = MapData.cityAt(point.getLatitude(), point.getLongitude());
        return new RegeocodeAddress(
                MapData.addressOf(point.getLatitude(), point.getLongitude()),
                city != null ? city.province : "",
                city != null ? city.name : "",
                city != null ? city.code : "",
                "",
                new ArrayList<PoiItem>());
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
