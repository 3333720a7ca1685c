package com.drarinix.zhangtu.presenter;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.drarinix.core.net.CacheManager;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.Tag;
import com.drarinix.zhangtu.listener.MapEventListener;
import com.drarinix.zhangtu.mode.MapApi;
import com.drarinix.zhangtu.utils.SearchHistoryUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Map presenter for the pois of one scenic spot. It caches the fetched list and shows a filtered
 * copy each time: the pois of the chosen tag, else those of the followed tags, and only the
 * recommended ones (poi_recommend "1") while the view's recommend box is checked. Without a scenic
 * it only keeps the user's position.
 */
public class MapPresenterImpl implements MapPresenter {
    /** Zoom level before the camera first settles. */
    static final float DEFAULT_ZOOM = 16f;

    final MapEventListener view;
    final Scenic scenic;
    private final String tag = "MapPresenterImpl";

    ArrayList<Poi> pois;
    /** The tag last asked for, so a list that arrives later is filtered by it too. */
    Tag chosenTag;
    AMapLocation myLocation;
    float zoom = DEFAULT_ZOOM;

    public MapPresenterImpl(MapEventListener view, Scenic scenic) {
        this.view = view;
        this.scenic = scenic;
    }

    @Override
    public void start() {
        if (scenic != null) {
            view.onZoomChanged(zoom);
            MapApi.getPoiList(scenic.scenic_id, tag, new MapPoiListCallback(this));
        }
    }

    @Override
    public void destroy() {
        CacheManager.remove(tag);
        pois = null;
    }

    @Override
    public void filterByTag(Tag tag) {
        chosenTag = tag;
        // Nothing is drawn until the list is loaded.
        if (pois == null) {
            return;
        }
        ArrayList<String> followTags = SearchHistoryUtil.getList();
        boolean recommendOnly = view.isRecommendChecked();
        List<Poi> shown = new ArrayList<>();
        for (Poi poi : pois) {
            boolean tagMatch = tag != null ? tag.tag_id.equals(poi.poi_tag_id)
                    : followTags.contains(poi.poi_tag_id);
            if (tagMatch && (!recommendOnly || "1".equals(poi.poi_recommend))) {
                shown.add(poi);
            }
        }
        view.showPois(shown);
        // The camera is refitted only when there is a point to bound.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        boolean any = false;
        for (Poi poi : shown) {
            if (poi.validateLatLng()) {
                builder.include(new LatLng(poi.poi_lat, poi.poi_lng));
                any = true;
            }
        }
        if (any) {
            view.fitBounds(builder.build());
        }
    }

    @Override
    public AMapLocation getMyLocation() {
        return myLocation;
    }

    @Override
    public void locate() {
        if (myLocation != null) {
            view.moveCamera(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), zoom);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            myLocation = location;
            view.onLocation(location);
        }
    }

    @Override
    public void setZoom(float zoom) {
        this.zoom = zoom;
        view.onCameraIdle();
    }
}
