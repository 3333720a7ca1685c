/*
 * Keeps the map's scenic state and drives its requests. Location updates call requestScenicsAt on
 * the first fix or after a move of at least refreshDistance. HomeSubscriber then fills
 * lastLocation, the scenic cache and currentScenic, and calls loadNearbyScenics to filter the
 * cache off the main thread. Footprints are fetched separately for the saved user when the saved
 * filter enables them. Each request keeps its subscription, so a newer call unsubscribes the older
 * one.
 */
package com.drarinix.zhangtu.presenter;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.ScenicFilter;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.contract.MapPoiView;
import com.drarinix.zhangtu.mapapi.MapHomeApi;
import com.drarinix.zhangtu.mapapi.TrackApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

import java.util.ArrayList;

/**
 * manage map operations related to scenics when change location or reset map.
 */
public class ScenicMapPresenterImpl implements ScenicMapPresenter {
    /** current location to check if need to request again */
    LatLng lastLocation;

    /** caches of scenics */
    public ArrayList<Scenic> scenicList;

    /** current scenic */
    Scenic currentScenic;

    /** refresh distance on meters */
    private final int refreshDistance = 6000;

    /** callback */
    MapPoiView view;

    /** the home and footprint requests in flight; a newer one drops its reply */
    private rx.Subscription homeSubscription, footprintSubscription;

    public ScenicMapPresenterImpl(MapPoiView view) {
        this.view = view;
    }

    @Override
    public void onLocationChanged(LatLng newLocation) {
        // lastLocation is set only by a successful reply, so until one arrives every update
        // requests again. Example: a move of 5999 m from the last answered point does nothing,
        // while 6000 m or more re-requests.
        if (lastLocation != null) {
            float distance = AMapUtils.calculateLineDistance(lastLocation, newLocation);
            if (distance >= refreshDistance) {
                requestScenicsAt(newLocation);
            }
        } else {
            requestScenicsAt(newLocation);
        }
    }

    @Override
    public void loadNearbyScenics() {
        rx.Observable.create(new ScenicListOnSubscribe(this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ScenicListSubscriber(this));
    }

    @Override
    public void clearScenics() {
        // With the cache dropped, a later loadNearbyScenics ends in onError and the view's scenics
        // stay as they are.
        if (scenicList != null) {
            scenicList.clear();
            scenicList = null;
        }
    }

    @Override
    public void loadFootprints() {
        User user = SharedPreferencesUtil.getInstance().getUser();
        ScenicFilter filter = SharedPreferencesUtil.getInstance().getScenicFilter();
        if (footprintSubscription != null && !footprintSubscription.isUnsubscribed()) {
            footprintSubscription.unsubscribe(); // the footprints still due are of the user or filter before
        }
        // With no user, or when scenicfooter is not 1, the view is given an empty list and nothing
        // is requested.
        if (user == null || filter.scenicfooter != 1) {
            view.setFootprints(new ArrayList<>());
            return;
        }

        footprintSubscription = TrackApi.getFootprints(user.uid).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FootprintSubscriber(this));
    }

    /** get current scenic */
    @Override
    public Scenic getCurrentScenic() {
        return currentScenic;
    }

    @Override
    public void requestScenicsAt(LatLng newCorner) {
        // Sends two points, the map view's current centre and the given location, and sends
        // nothing while either is null. The user id is "0" when no user is saved.
        LatLng oldCorner = view.getMapCenter();
        if (oldCorner == null || newCorner == null) return;

        /** user id if exist */
        String userid = "0";
        User user = SharedPreferencesUtil.getInstance().getUser();
        if (user != null) {
            userid = user.uid;
        }

        /** request scenic list */
        if (homeSubscription != null && !homeSubscription.isUnsubscribed()) {
            homeSubscription.unsubscribe();
        }
        // doOnSubscribe runs ScenicRefreshAction on the main thread chosen by the subscribeOn
        // after it, clearing markers before the request. HomeSubscriber shows the markers again on
        // completion or error.
        homeSubscription = MapHomeApi.getHome(oldCorner.latitude, oldCorner.longitude,
                newCorner.latitude, newCorner.longitude, userid)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnSubscribe(new ScenicRefreshAction(this))
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HomeSubscriber(this, newCorner));
    }
}
