/*
 * An AMap TextureMapView that shows the user's position and the scenic and poi markers fed by a
 * MapDataSource, with at most one marker selected at a time. setAdapter registers the inner
 * DataLoader as the source's observer. On a load request, DataLoader maps the source items off the
 * main thread and delivers them on the main thread to ScenicDataSubscriber or PoiDataSubscriber.
 * Markers added through addScenicMarker and addPoiMarker are kept in two maps keyed by id, which
 * are shared state. selectMarker and deselectMarker read icons from those maps, and
 * zoomToFitMarkers reads their items. Marker, map and info-window clicks are turned into
 * MapDataChangeListener calls. clearAll ends with onDestroy, so it is a final teardown.
 */
package com.drarinix.zhangtu.view.map;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.drarinix.lib.server.zhangtu.bean.Poi;
import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.R;

import java.util.HashMap;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 地图界面
 * <p/>
 * 1. 定位当前位置
 * 2. 显示相关数据
 */
public class CngTextureMapView extends TextureMapView implements AMap.InfoWindowAdapter {

    /**
     * Duration in milliseconds for both camera animations, moveCameraTo and animateToBounds.
     */
    private final int animationDuration = 300;
    int poiIconMode = 1;
    int scenicIconMode = 0;
    private final DataLoader dataLoader = new DataLoader();
    /**
     * True from the start of any camera change until AMap reports it finished. moveCameraTo also
     * raises it before its animation begins.
     */
    boolean isCameraMoving;
    private MapDataSource adapter;
    private LatLng userLocation;
    /**
     * Created lazily by setLocationMarker and nulled by clearAll.
     */
    private Marker locationMarker;
    /**
     * The one selected marker. deselectMarker restores its default icon and sets this back to
     * null.
     */
    private Marker checkedMarker;
    MapDataChangeListener mapDataChangeListener;
    /**
     * Keyed by scenicId (and poiId below). selection looks its icons up here, so a marker must be
     * registered before it can be selected.
     */
    HashMap<String, MarkerHolder<Scenic>> scenicMarkers = new HashMap<>();
    HashMap<String, MarkerHolder<Poi>> poiMarkers = new HashMap<>();
    private final float defaultZoom = 13.5F;

    private final int maxItemCount = 20;

    public CngTextureMapView(Context context) {
        super(context);
        initMap();
    }

    public CngTextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMap();
    }

    public CngTextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMap();
    }


    /**
     * 清空并重置
     */
    public void clearAll() {
        // References are dropped before the map is cleared and destroyed, so no later call finds
        // stale markers through them.
        checkedMarker = null;
        locationMarker = null;
        scenicMarkers.clear();
        poiMarkers.clear();

        MarkerManager.reset();
        getMap().clear();
        onDestroy();
    }

    // 初始化
    private void initMap() {
        setupUiSettings();
        setupListeners();
    }

    public void setPoiIconMode(int poiIconMode) {
        this.poiIconMode = poiIconMode;
    }

    public void setScenicIconMode(int scenicIconMode) {
        this.scenicIconMode = scenicIconMode;
    }

    private void setupUiSettings() {

        UiSettings uiSettings = this.getMap().getUiSettings();

        uiSettings.setLogoPosition(0);
        uiSettings.setCompassEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);

        // Runs later on the UI thread through the view's queue rather than during construction.
        post(new Runnable() {
            @Override
            public void run() {
                // 默认缩放级别
                getMap().moveCamera(CameraUpdateFactory.zoomTo(defaultZoom));
            }
        });
    }

    private void setupListeners() {

        // Returning true consumes the click and skips AMap's default handling. The location marker
        // carries no Scenic or Poi object, so selectMarker returns false for it and the default
        // handling still runs.
        getMap().setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // check to deselect previous marker
                // check to select marker
                boolean isCommitted = selectMarker(marker, true);
                return isCommitted;
            }
        });

        // The selection is dropped first, so the listener sees a map with no marker selected.
        getMap().setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                deselectMarker();
                if (mapDataChangeListener != null) {
                    mapDataChangeListener.onMapClicked(latLng);
                }
            }
        });

        getMap().setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                isCameraMoving = true;
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                isCameraMoving = false;
            }
        });

        getMap().setInfoWindowAdapter(this);
        // Only markers carrying a Scenic or Poi report a selection; other markers' info-window
        // clicks are ignored.
        getMap().setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                Object object = marker.getObject();
                if (object instanceof Scenic) {
                    Scenic scenic = (Scenic) object;
                    if (mapDataChangeListener != null) {
                        mapDataChangeListener.onScenicSelected(scenic);
                    }
                } else if (object instanceof Poi) {
                    Poi poi = (Poi) object;
                    if (mapDataChangeListener != null) {
                        mapDataChangeListener.onPoiSelected(poi);
                    }
                }
            }
        });
    }

    /**
     * 设置数据源
     *
     * @param adapter
     */
    public void setAdapter(MapDataSource adapter) {

        // The old source is unregistered before the new one is registered, so only one source can
        // trigger loads. Passing null just detaches the old source.
        if (this.adapter != null) {
            this.adapter.unregisterObserver(dataLoader);
            this.adapter.detachMapView(this);
        }

        this.adapter = adapter;

        if (this.adapter != null) {
            this.adapter.registerObserver(dataLoader);
            this.adapter.attachMapView(this);
        }
    }

    /**
     * For example, a sensor angle of 90 turns the marker by -90.
     */
    public void setUserSensor(float sensorAngle) {
        if (locationMarker != null) {
            // 逆时针
            locationMarker.setRotateAngle(-sensorAngle);
        }
    }

    public LatLng getUserLocation() {
        return userLocation;
    }

    /**
     * Shows the user at the given place. The first fix also centres the map on it.
     */
    public void moveToLocation(LatLng location, boolean first) {
        // The location is stored before the listener is called, so getUserLocation already returns
        // the new value inside onUserLocationChanged.
        userLocation = location;
        setLocationMarker(location);
        if (first) {
            moveCameraTo(location);
        }
        if (mapDataChangeListener != null) {
            mapDataChangeListener.onUserLocationChanged(location);
        }
    }

    /**
     * 设置用户位置
     *
     * @param location
     */
    private void setLocationMarker(LatLng location) {

        // Created once, flat on the map and anchored at its centre. Later calls only move it and
        // raise it above the markers present at that moment.
        if (locationMarker == null) {
            locationMarker = getMap().addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.location_marker_2)))
                    .anchor(0.5f, 0.5f) // 都是从左上角作为原点开始计算的，
                    .setFlat(true)); // 设置这个 marker 是平贴地图的

        }
        locationMarker.setPosition(location);
        locationMarker.setToTop();
    }


    /**
     * 选择Marker图标<br>
     * 移动到地图中心点<br>
     * 选中成员对象<br>
     * 通知监听者
     *
     * @param marker
     * @param needInvokeListeners 是否向监听者反馈
     * @return 是否已处理选中事件, 当Marker不符合要求或无需处理时为 false
     */
    final boolean selectMarker(Marker marker, boolean needInvokeListeners) {
        // Any previous selection is undone first. The camera moves before the type check, so a
        // marker with neither a Scenic nor a Poi, such as the location marker, is still centred
        // yet returns false.
        if (marker == null) {
            return false;
        }

        // hide infowindows of previous marker
        deselectMarker();
        moveCameraTo(marker.getPosition());
        // get user object on this marker, could be an instance of Scenic or Poi
        Object object = marker.getObject();
        if (object instanceof Scenic) {
            // set icon to activated states
            // set marker to top
            // call scenic selected listener
            Scenic scenic = (Scenic) object;
            // Precondition: the marker was registered through addScenicMarker, so its holder and
            // activated icon are in scenicMarkers.
            marker.setIcon(scenicMarkers.get(scenic.scenicId).activatedIcon);
            marker.setToTop();
            checkedMarker = marker;
            if (mapDataChangeListener != null && needInvokeListeners) {
                mapDataChangeListener.onScenicSelected(scenic);
            }
            return true;
        } else if (object instanceof Poi) {
            // if poi has details, call poi selected listener
            // or else, request detial info
            // set icon to activated states
            // set marker to top
            // set checked marker
            Poi poi = (Poi) object;
            marker.setIcon(poiMarkers.get(poi.poiId).activatedIcon);
            marker.setToTop();
            checkedMarker = marker;
            // A poi with details goes straight to onPoiSelected. One without details opens the
            // name-and-distance info window built by getInfoWindow and asks the listener for its
            // details through onPoiInfoRequested.
            if (poi.hasDetail()) {
                if (mapDataChangeListener != null && needInvokeListeners) {
                    mapDataChangeListener.onPoiSelected(poi);
                }

            } else {
                marker.showInfoWindow();
                if (mapDataChangeListener != null && needInvokeListeners) {
                    mapDataChangeListener.onPoiInfoRequested(poi);
                }
            }

            return true;
        }
        return false;
    }

    /**
     * Puts a loaded scenic on the map and keeps its holder under the scenicId.
     */
    void addScenicMarker(MarkerHolder<Scenic> holder) {
        // setObject links the marker back to its item, and the click handlers recover the item
        // through getObject.
        holder.marker = getMap().addMarker(holder.options);
        holder.marker.setObject(holder.item);
        scenicMarkers.put(holder.item.scenicId, holder);
    }

    /**
     * Puts a loaded poi on the map and keeps its holder under the poiId.
     */
    void addPoiMarker(MarkerHolder<Poi> holder) {
        holder.marker = getMap().addMarker(holder.options);
        holder.marker.setObject(holder.item);
        poiMarkers.put(holder.item.poiId, holder);
    }

    /**
     * 未选中任何Marker
     */
    public void deselectMarker() {
        // Only a poi marker has its info window hidden, because selectMarker only opens one for
        // pois. The holder lookup needs the item still to be in its map.
        if (checkedMarker != null) {
            Object object = checkedMarker.getObject();
            if (object instanceof Scenic) {
                Scenic scenic = (Scenic) object;
                MarkerHolder<Scenic> holder = scenicMarkers.get(scenic.scenicId);
                checkedMarker.setIcon(holder.defaultIcon);
            } else if (object instanceof Poi) {
                Poi poi = (Poi) object;
                MarkerHolder<Poi> holder = poiMarkers.get(poi.poiId);
                checkedMarker.setIcon(holder.defaultIcon);
                checkedMarker.hideInfoWindow();
            }
            checkedMarker = null;
        }
    }

    /**
     * 将指定景区Marker 作为选中项
     *
     * @param scenic
     */
    public void setCheckedMarker(Scenic scenic) {
        // Passing false means no listener callback fires. An id that has no marker on the map is
        // ignored.
        MarkerHolder<Scenic> holder = scenicMarkers.get(scenic.scenicId);
        if (holder != null) {
            selectMarker(holder.marker, false);
        }
    }

    public void setCheckedMarker(Poi poi) {
        MarkerHolder<Poi> holder = poiMarkers.get(poi.poiId);
        if (holder != null) {
            selectMarker(holder.marker, false);
        }
    }


    /**
     * Only the target changes; the current zoom level is kept.
     */
    public void moveCameraTo(LatLng latLng) {
        isCameraMoving = true;
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.builder().target(latLng)
                .zoom(getMap().getCameraPosition().zoom).build());
        getMap().animateCamera(cameraUpdate, animationDuration, null);
    }

    /**
     * 缩放地图至标记点列表
     */
    public void zoomToFitMarkers(boolean includeLocation) {
        // Points are counted because bounds need at least two. With a user location and one scenic
        // the count is 2, and the camera animates. With a single scenic and includeLocation false
        // the count is 1, and the camera stays put. Null items are skipped.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int markersCount = 0;
        // 若包含用户位置信息
        if (includeLocation && userLocation != null) {
            builder.include(userLocation);
            markersCount++;
        }

        Scenic scenic;
        // 景区
        for (MarkerHolder<Scenic> holder : scenicMarkers.values()) {
            scenic = holder.item;
            if (scenic != null) {
                builder.include(new LatLng(scenic.scenicLat, scenic.scenicLng));
                markersCount++;
            }
        }

        Poi poi;
        // Poi
        for (MarkerHolder<Poi> holder : poiMarkers.values()) {
            poi = holder.item;
            if (poi != null) {
                builder.include(new LatLng(poi.poiLat, poi.poiLng));
                markersCount++;
            }
        }

        // 若超过1个Marker则对齐标记点
        if (markersCount > 1) {
            animateToBounds(builder.build());
        }
    }


    /**
     * 清空所有景区Marker，若Marker被选中，产生 deselect 事件
     */
    public void clearScenicMarkers() {

        // Runs while the holders are still in the maps, since deselectMarker reads the default
        // icon from them. It also drops a selected poi.
        deselectMarker();

        for (MarkerHolder<Scenic> holder : scenicMarkers.values()) {
            holder.marker.remove();
            holder.marker.destroy();
        }
        scenicMarkers.clear();
        MarkerManager.reset();
    }

    /**
     * 清空所有Poi Marker，若Marker被选中，产生 deselect 事件
     */
    public void clearPoiMarkers() {

        deselectMarker();

        for (MarkerHolder<Poi> holder : poiMarkers.values()) {
            holder.marker.remove();
            holder.marker.destroy();
        }
        poiMarkers.clear();
        MarkerManager.reset();
    }

    /**
     * 将地图动画移动至指定范围
     *
     * @param bounds
     */
    public void animateToBounds(final LatLngBounds bounds) {

        // Posted so it runs on the UI thread after pending layout. 100 is the padding in pixels
        // around the bounds.
        post(new Runnable() {
            @Override
            public void run() {
                CameraUpdate cameraUpdate1 = CameraUpdateFactory.newLatLngBounds(bounds, 100);
                getMap().animateCamera(cameraUpdate1, animationDuration, null);
            }
        });
    }


    // 覆盖默认的InfoWindow
    //
    // 获取自定义InfoWindow窗口
    @Override
    public View getInfoWindow(Marker marker) {
        // A custom view is built only for a poi without details: its name and its distance from
        // the user, or blank text while the location is unknown. It is inflated fresh on each
        // call.
        Object object = marker.getObject();
        View infoWindow = null;
        if (object instanceof Poi) {
            Poi poi = (Poi) object;
            if (poi.hasDetail()) {
                return null;
            } else {
                infoWindow = LayoutInflater.from(getContext()).inflate(
                        R.layout.view_map_info_window, null);
                ((TextView) infoWindow.findViewById(R.id.textView_name)).setText(poi.poiName);
                TextView distanceUi = (TextView) infoWindow.findViewById(R.id.textView_distance);
                // 显示与用户位置的距离
                if (userLocation != null) {
                    distanceUi.setText(DistanceFormatter.formatDistance(userLocation, marker.getPosition()));
                } else {
                    distanceUi.setText("");
                }
            }
        }
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    public void setMapDataChangeListener(MapDataChangeListener l) {
        mapDataChangeListener = l;
    }

    /**
     * onPoiSelected and onScenicSelected come from taps or info-window clicks. onPoiInfoRequested
     * comes when a tapped poi has no details yet.
     */
    public interface MapDataChangeListener {
        void onUserLocationChanged(LatLng newLatLong);

        void onPoiSelected(Poi poi);

        void onScenicSelected(Scenic scenic);

        void onMapClicked(LatLng latLng);

        void onPoiInfoRequested(Poi poi);
    }

    /**
     * MapDataObserver 实现
     */
    class DataLoader extends MapDataSource.MapDataObserver {

        private Subscription scenicSubscription;
        private Subscription poiSubscription;

        /**
         * Private, so only the outer view's single dataLoader field creates one.
         */
        private DataLoader() {}

        /**
         * Gives the mapping and subscriber helpers, which receive this loader, access to the outer
         * map view.
         */
        CngTextureMapView getMapView() {
            return CngTextureMapView.this;
        }

        @Override
        void loadScenics(final boolean shouldReture) {

            if (adapter == null) {
                return;
            }

            if (scenicSubscription != null && !scenicSubscription.isUnsubscribed()) {
                scenicSubscription.unsubscribe();
            }

            scenicSubscription = Observable.from(adapter.getScenicSource())
                    .map(new ScenicDataFunc(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ScenicDataSubscriber(this, shouldReture));
        }

        @Override
        void loadPois(final boolean shouldReture) {

            if (adapter == null) {
                return;
            }

            if (poiSubscription != null && !poiSubscription.isUnsubscribed()) {
                poiSubscription.unsubscribe();
            }

            poiSubscription = Observable.from(adapter.getPoiSource())
                    .map(new PoiDataFunc(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PoiDataSubscriber(this, shouldReture));
        }
    }
}
