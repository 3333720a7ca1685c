/*
 * Loads the POIs of one scenic area for a map screen, keeps them in pois, and redraws the map
 * through a background filter each time a tag is picked. The string field tag is both the request
 * key given to MapApi and the CacheManager entry removed when the list is dropped. hideLoading and
 * the filter's copy step lock the same presenter, so the list is not cleared while it is being
 * copied.
 */
package com.drarinix.zhangtu.presenter;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.drarinix.core.net.CacheManager;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.Tag;
import com.drarinix.zhangtu.contract.MapView2;
import com.drarinix.zhangtu.mode.MapApi;

import java.util.ArrayList;

public class PoiMapPresenterImpl implements TagSelectView {
    MapView2 view;
    Scenic scenic;
    private String tag = "PoiMapPresenterImpl";

    ArrayList<Poi> pois;
    /** The tag last asked for, so a list that arrives later is filtered by it too. */
    Tag chosenTag;

    public PoiMapPresenterImpl(MapView2 view, Scenic scenic) {
        this.view = view;
        this.scenic = scenic;
    }

    @Override
    public void showLoading() {
        MapApi.getPoiList(scenic.scenic_id, tag, new PoiMapLoadCallback(this));
    }

    @Override
    public void onTagClick(Tag tag) {
        chosenTag = tag;
        // Here tag is the Tag parameter, not the key field. A null tag means filter by the
        // followed tags.
        new Thread(new PoiTagFilterTask(this, tag)).start();
    }

    @Override
    public synchronized void hideLoading() {
        CacheManager.remove(tag); // the list still due is dropped, as MapPresenterImpl.destroy drops it
        if (pois != null){
            pois.clear();
            pois = null;
        }
    }

    void showPois(ArrayList<Poi> pois) {
        view.addPoiItem(pois);
        if (pois.size() > 0) {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (Poi poi : pois) {
                builder.include(new LatLng(poi.poi_lat, poi.poi_lng));
            }
            view.animateMapStatus(builder.build());
        }
    }
}
