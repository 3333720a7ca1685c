/*
 * Hosts TripListPoiFragment and acts as its TripPoiStore: it owns the POI list and a token, and
 * announces each change through a java.util.Observable. The payload depends on the change. It is a
 * TripOp with what 0 for an insert at position 0, or what 1 for a removal at its old position; the
 * whole new list on replacement; a Player; or a LatLng for distances. Observers tell these apart
 * by type, and setChanged must precede each notifyObservers or Observable sends nothing.
 */
package com.drarinix.zhangtu.activity.trip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.maps.model.LatLng;
import com.baidu.location.BDLocation;
import com.drarinix.zhangtu.activity.BaseLocationActivity;
import com.drarinix.zhangtu.bean.player.Player;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.bean.trip.TripOp;
import com.drarinix.zhangtu.bean.trip.TripPoiListData;
import com.drarinix.zhangtu.fragment.trip.TripListPoiFragment;
import com.drarinix.zhangtu.location.LocationHelper;
import com.drarinix.zhangtu.presenter.TripPoiStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class TripPoiListActivity extends BaseLocationActivity implements TripPoiStore {

    private TripObservable poiObservable = new TripObservable();
    private List<TripPoiListData.TripPoi> pois = new ArrayList<>();
    /**
     * An int kept for callers through getToken and setToken; nothing in this class reads it.
     */
    private int token;
    private LatLng currentLatlng;
    /**
     * Set after the first location fix, so later fixes are not broadcast.
     */
    private boolean located;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            naviToFragment(null, TripListPoiFragment.class, getIntent().getExtras());
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public Observable getObservable() {
        return poiObservable;
    }

    @Override
    public void addPoi(TripPoiListData.TripPoi poi) {
        // Duplicates, judged by equals, are skipped. A new POI goes to the front, so observers
        // always see position 0.
        if (!pois.contains(poi)) {
            pois.add(0, poi);
            TripOp req = new TripOp(poi);
            req.what = 0;
            req.position = 0;
            poiObservable.setChanged();
            poiObservable.notifyObservers(req);
        }
    }

    @Override
    public List<TripPoiListData.TripPoi> getPois() {
        // Returns the live list itself, so edits made through it bypass the notifications.
        return pois;
    }

    @Override
    public void addPois(List<TripPoiListData.TripPoi> data) {
        if (data != null) {
            // A null list leaves the current POIs unchanged. Otherwise they are replaced, and
            // observers get the caller's list rather than pois.
            pois.clear();
            pois.addAll(data);
            poiObservable.setChanged();
            poiObservable.notifyObservers(data);
        }
    }

    @Override
    public void deletePoi(TripPoiListData.TripPoi data) {
        if (pois.contains(data)) {
            TripOp req = new TripOp(data);
            req.what = 1;
            // The index is taken before removal so observers learn the old slot; removing the
            // third POI, for example, reports position 2.
            req.position = pois.indexOf(data);
            pois.remove(data);
            poiObservable.setChanged();
            poiObservable.notifyObservers(req);
        }
    }

    public void addNewPlayer(Player player) {
        poiObservable.setChanged();
        poiObservable.notifyObservers(player);
    }

    @Override
    public int getToken() {
        return token;
    }

    @Override
    public void setToken(int token) {
        this.token = token;
    }

    public void calcDistance(LatLng latlng) {
        poiObservable.setChanged();
        poiObservable.notifyObservers(latlng);
    }

    @Override
    protected boolean needsLocation() {
        return false;
    }

    @Override
    public void onLocationChanged(BDLocation location) {
        // Only the first fix is stored and broadcast for distance calculation, and every call ends
        // by asking LocationHelper for low-power mode.
        if (located) {
            LocationHelper.getInstance().setLowPowerMode();
            return;
        }
        currentLatlng = new LatLng(location.getLatitude(), location.getLongitude());
        this.calcDistance(currentLatlng);
        if (!located) {
            located = true;
        }
        LocationHelper.getInstance().setLowPowerMode();
    }

    @Override
    public LatLng getCurrentLatlng() {
        // Null until the first fix arrives.
        return currentLatlng;
    }

    @Override
    public void onOrientationChanged(float orientation) {

    }

    public static void launcher(Context context, Trip trip) {
        context.startActivity(
                new Intent(context, TripPoiListActivity.class).putExtra("trip",
                        trip));
    }
}
