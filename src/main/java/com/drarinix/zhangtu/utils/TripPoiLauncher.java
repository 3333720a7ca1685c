package com.drarinix.zhangtu.utils;

import android.content.Context;

import com.drarinix.zhangtu.activity.trip.TripAddPoiMapActivity;
import com.drarinix.zhangtu.bean.BasePoi;
import com.drarinix.zhangtu.bean.trip.TripPoiListData;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加行程点操作
 */

public class TripPoiLauncher {
    /**
     * 给行程添加POI
     */
    public static void launchTripAddPoi(Context context, List<? extends BasePoi> pois, int requestCode) {
        // Null or empty input does not launch anything.
        if(pois == null || pois.isEmpty()) return;
        List<TripPoiListData.TripPoi> tripPois = new ArrayList<>();
        for (BasePoi poi : pois) {
            // Null POIs and those failing validateLatLng are skipped silently. If none remain, no
            // activity is started.
            if(poi != null && poi.validateLatLng()) {
                tripPois.add(new TripPoiListData.TripPoi(poi));
            }
        }

        if(tripPois.size() > 0) {
            TripAddPoiMapActivity.launch(context, tripPois, requestCode);
        }
    }
}
