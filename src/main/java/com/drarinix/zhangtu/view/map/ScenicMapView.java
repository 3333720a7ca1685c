/*
 * Custom layout that hosts an AMap map of scenic spots and footprints, with a user location
 * marker, a range circle, a pop of spots, a banner naming the spot the user is in and a loading
 * indicator. The host forwards lifecycle calls to the inner MapView and pushes data in through
 * showScenics, showFootprints, setLocation and setScenicFilter. User actions go back out through
 * MapDataChangeListener. handleMarkerClick tells scenic markers from footprints by title and moves
 * the checked icon to the tapped spot. selectedScenic carries that choice across redraws.
 */
package com.drarinix.zhangtu.view.map;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Footprint;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.ScenicFilter;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.utils.MarkerIconCache;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ScenicMapView extends RelativeLayout implements View.OnClickListener {
    private MapView mapView;
    AMap map;
    private Marker locationMarker;
    private Circle locationCircle;
    private AMapLocation location;
    private ScenicFilter scenicFilter;
    /**
     * Camera animation length in milliseconds for animateTo.
     */
    private final int animDuration = 200;
    private final int overviewZoom = 9;
    private final float zoomLevel = 12.5f;
    private BitmapDescriptor footprintIcon;

    /**
     * Last tapped spot. It survives clearScenicMarkers and showScenics, which re-check its marker
     * if the spot is redrawn.
     */
    Scenic selectedScenic;
    /**
     * Set to true by every animateTo call, including marker taps; nothing in this class sets it
     * back to false.
     */
    boolean centeringOnLocation;
    /**
     * Title given to scenic markers; handleMarkerClick compares it to tell them from footprints.
     */
    private final String scenicTitle = "scenic";
    private final String footprintTitle = "footprint";
    /**
     * Spot to marker, in list order, filled only while map is non-null. It is used to find the
     * previous selection's marker and to back getScenicList.
     */
    LinkedHashMap<Scenic, Marker> scenicMarkers = new LinkedHashMap<>();
    /**
     * Footprint markers, cleared and refilled by showFootprints.
     */
    private HashMap<Marker, Footprint> footprintMarkers = new HashMap<>();

    private RelativeLayout messageLayout;
    private MapPopView popView;
    private TextView messageView;
    CheckBox recommendCheckBox;
    TextView recommendToast;

    private View locationButton;
    private View loadingView;

    /**
     * Optional; every caller checks it for null first.
     */
    MapDataChangeListener mapDataListener;

    public ScenicMapView(Context context) {
        super(context);
        initView(context);
        bindListeners();
        initResources();
    }

    public ScenicMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        bindListeners();
        initResources();
    }

    public void onCreate(Bundle bundle) {
        if (mapView != null) {
            mapView.onCreate(bundle);
        }
    }

    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
    }

    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    public void saveState(Bundle bundle) {
        if (mapView != null) {
            mapView.onSaveInstanceState(bundle);
        }
    }

    /**
     * locationMarker is nulled so a later setLocationMarker would not reuse a marker from the
     * cleared map.
     */
    public void onDestroy() {
        locationMarker = null;
        if (map != null) {
            map.clear();
            map = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }

        scenicMarkers.clear();
        MarkerIconCache.clearMarkerIcons();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_scenic_map, this, true);
        mapView = (MapView) findViewById(R.id.mapView);
        map = mapView.getMap();
        configureUiSettings(map);
        // The zoom to 12.5 is posted, so it runs after the constructor, including bindListeners,
        // has finished.
        post(new CameraZoomTask(this));

        locationButton = findViewById(R.id.view_location);
        loadingView = findViewById(R.id.view_loading);
        popView = (MapPopView) findViewById(R.id.mapPopView);
        messageLayout = (RelativeLayout) findViewById(R.id.layout_message);
        messageView = (TextView) findViewById(R.id.textView_message);
        recommendCheckBox = (CheckBox) findViewById(R.id.checkbox_recommand);
        recommendToast = (TextView)findViewById(R.id.textview_recommend_toast);
    }

    private void configureUiSettings(AMap map) {
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setLogoPosition(0);
        uiSettings.setCompassEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);
    }

    /**
     * Must run after initView, which assigns map, recommendCheckBox and popView.
     */
    private void bindListeners(){
        findViewById(R.id.imageView_filter).setOnClickListener(this);
        findViewById(R.id.view_location).setOnClickListener(this);
        findViewById(R.id.textView_cancel).setOnClickListener(this);
        map.setOnCameraChangeListener(new MapCameraChangeListener(this));
        map.setOnMarkerClickListener(new MapMarkerClickListener(this));
        recommendCheckBox.setOnCheckedChangeListener(new MapToggleCheckedListener(this));
        popView.setOnItemCheckedListener(new MapPopViewCallback(this));
    }

    /**
     * Returns true only for a scenic marker carrying a Scenic object. It returns false for null,
     * footprint, untitled (such as the location marker) or object-less markers.
     */
    boolean handleMarkerClick(Marker marker){
        if (marker == null)
            return false;

        // The camera pans before the title check, so any non-null marker tap moves the map,
        // footprints included.
        animateTo(marker.getPosition());

        String title = marker.getTitle();
        if (scenicTitle.equals(title)) {
            // The Scenic was attached with setObject in showScenics.
            Scenic poi = (Scenic) marker.getObject();
            if (poi == null)
                return false;

            // The old checked icon is reset only when a different spot is tapped. Tapping the same
            // spot again just re-applies the checked icon. A previous spot with no marker left
            // gives null, which updateMarkerIcon ignores.
            if (selectedScenic != null && selectedScenic != poi) {
                Marker preMarker = scenicMarkers.get(selectedScenic);
                updateMarkerIcon(selectedScenic, preMarker, false);
            }
            updateMarkerIcon(poi, marker, true);
            popView.showPoi(poi);
            selectedScenic = poi;
            return true;
        } else if (footprintTitle.equals(title)) {
            return false;
        }
        return false;
    }

    /**
     * The icon is chosen from checked state and fav state. Faved spots share one icon path
     * whatever their scenic_type, and unfaved spots use their type. Null marker or scenic means no
     * change.
     */
    final void updateMarkerIcon(Scenic scenic, Marker marker, boolean isChecked) {
        if (marker == null || scenic == null)
            return;

        // The user is read from SharedPreferencesUtil on each call.
        boolean isFaved = isFaved(SharedPreferencesUtil.getInstance().getUser(), scenic);

        BitmapDescriptor icon;
        if (isChecked) {
            if (isFaved) {
                icon = MarkerIconCache.getMarkerIcon("scenic/100" + AppContext.marker_checked_icon_str);
            } else {
                icon = MarkerIconCache.getMarkerIcon("scenic/" + scenic.scenic_type + AppContext.marker_checked_icon_str);
            }
        } else {
            if (isFaved) {
                icon = MarkerIconCache.getMarkerIcon("scenic/100" + AppContext.marker_normal_icon_str);
            } else {
                icon = MarkerIconCache.getMarkerIcon("scenic/" + scenic.scenic_type + AppContext.marker_normal_icon_str);
            }
        }

        marker.setIcon(icon);
        // The changed marker is raised so a checked spot is not hidden under its neighbours.
        marker.setToTop();
    }

    /**
     * A spot counts as faved only with a logged-in user, a loaded filter whose scenicfav is 1, and
     * a DBUtils hit. With scenicfav off, every spot uses its type icon.
     */
    private boolean isFaved(User user, Scenic scenic){
        return scenic != null && scenicFilter != null && user != null &&
                ((scenicFilter.scenicfav == 1 && DBUtils.isPoiFaved(getContext(), scenic.scenic_id, "1")));
    }

    /**
     * The footprint icon is built once here and reused by every footprint marker. The filter
     * starts from the saved preferences.
     */
    private void initResources() {
        footprintIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_footprint_marker);
        scenicFilter = SharedPreferencesUtil.getInstance().getScenicFilter();
    }

    /**
     * Every fix moves the marker and circle and is kept, so the location button and getLocation
     * use the latest one. Only the first fix moves the camera.
     */
    public void setLocation(AMapLocation location) {
        if (location != null) {
            setLocationMarker(location);
            // The field is set before moveToLocation, because that method reads it and does
            // nothing while it is null.
            if (this.location == null) {
                this.location = location;
                moveToLocation();
            }
            this.location = location;
        }
    }

    public AMapLocation getLocation() {
        return location;
    }

    public void setSensorValue(float value) {
        if (locationMarker != null)
            locationMarker.setRotateAngle(-value);
    }

    /**
     * Later icon picks, footprint drawing and the circle radius use the new filter. Markers
     * already drawn keep their icons until the next showScenics.
     */
    public void setScenicFilter(ScenicFilter filter) {
        scenicFilter = filter;
        if (locationCircle != null) {
            locationCircle.setRadius(scenicFilter.scenicrange);
        }
    }

    public void resetFilter(){

    }

    /**
     * Does nothing while map is null. The marker and circle are created together on the first
     * call, and afterwards only moved to the fix.
     */
    private void setLocationMarker(AMapLocation location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (map != null) {
            if (locationMarker == null) {
                locationMarker = map.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.location_marker_2)))
                        .anchor(.5f, .5f)
                        .setFlat(true));
                // The radius is the filter's scenicrange, in metres. Stroke and fill share one RGB
                // value, and the stroke alpha is higher (0x80 against 0x30).
                locationCircle = map.addCircle(new CircleOptions()
                        .radius(scenicFilter.scenicrange)
                        .strokeColor(0x800088FF).fillColor(0x300088FF)
                        .strokeWidth(2));
            }
            locationMarker.setPosition(latLng);
            // Raised above markers added before it, such as spot markers drawn earlier.
            locationMarker.setToTop();
            locationCircle.setCenter(latLng);
        }
    }

    /**
     * Pans to the latest fix and reports its coordinates to the listener. It does nothing before
     * the first fix.
     */
    public void moveToLocation() {
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            animateTo(latLng);
            if (mapDataListener != null)
                mapDataListener.onLocationUpdated(latLng);
        }
    }

    /**
     * The camera target changes but the current zoom is kept. Does nothing once map is null.
     */
    public void animateTo(LatLng latLng) {
        if (map != null) {
            centeringOnLocation = true;
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                    CameraPosition
                            .builder()
                            .target(latLng)
                            .zoom(map.getCameraPosition().zoom)
                            .build());
            map.animateCamera(update, animDuration, null);
        }
    }

    public boolean isRecommendChecked(){
        return recommendCheckBox.isChecked();
    }

    /**
     * The loading view and the location button swap places; hideLoading reverses it.
     */
    public void showLoading() {
        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);
        if (locationButton != null)
            locationButton.setVisibility(View.INVISIBLE);
    }

    public void hideLoading() {
        if (loadingView != null)
            loadingView.setVisibility(View.INVISIBLE);
        if (locationButton != null)
            locationButton.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the live key view, so it changes with the next showScenics or clearScenicMarkers.
     */
    public Collection<Scenic> getScenicList(){
        return scenicMarkers.keySet();
    }

    public void showScenics(List<Scenic> scenics) {
        // The check box is disabled while markers are rebuilt, so its listener cannot fire
        // mid-redraw.
        recommendCheckBox.setEnabled(false);

        clearScenicMarkers();
        // The user is read once for the whole loop.
        User u = SharedPreferencesUtil.getInstance().getUser();
        for (Scenic e : scenics) {
            LatLng latLng = new LatLng(e.scenic_lat, e.scenic_lng);
            BitmapDescriptor descriptor;
            boolean isFaved = isFaved(u, e);

            if (isFaved) {
                descriptor = MarkerIconCache.getMarkerIcon("scenic/100" + AppContext.marker_normal_icon_str);
            } else {
                descriptor = MarkerIconCache.getMarkerIcon("scenic/" + e.scenic_type + AppContext.marker_normal_icon_str);
            }

            MarkerOptions options = new MarkerOptions();
            options.position(latLng).draggable(false).perspective(false).icon(descriptor);
            if (map != null) {
                Marker marker = map.addMarker(options);
                marker.setObject(e);
                marker.setTitle(scenicTitle);
                scenicMarkers.put(e, marker);
            }
        }

        // The last tapped spot keeps its checked icon through the redraw.
        updateMarkerIcon(selectedScenic, scenicMarkers.get(selectedScenic), true);
        // popView receives the whole list, including spots that got no marker because map was
        // null.
        popView.setData(scenics);
        recommendCheckBox.setEnabled(true);
    }

    /**
     * Removes and releases every spot marker. selectedScenic is kept, so a later showScenics can
     * check it again.
     */
    public void clearScenicMarkers() {
        for (Marker e : scenicMarkers.values()) {
            e.remove();
            e.destroy();
        }
        scenicMarkers.clear();
    }

    /**
     * Old footprints are always removed. New ones are drawn only when the filter's scenicfooter is
     * 1, so calling this with that switch off clears them.
     */
    public void showFootprints(List<Footprint> footprints) {
        clearFootprintMarkers();
        if (scenicFilter != null && scenicFilter.scenicfooter == 1) {
            for (Footprint e : footprints) {
                LatLng latLng = new LatLng(e.lat, e.lng);
                MarkerOptions options = new MarkerOptions();
                // The footprint title makes handleMarkerClick return false for these markers.
                options.position(latLng).draggable(false).title(footprintTitle).perspective(false).icon(footprintIcon);
                if (map != null) {
                    Marker marker = map.addMarker(options);
                    footprintMarkers.put(marker, e);
                }
            }
        }
    }

    public void clearFootprintMarkers() {
        for (Marker e : footprintMarkers.keySet()) {
            e.remove();
            e.destroy();
        }
        footprintMarkers.clear();
    }

    public void showScenicMessage(Scenic scenic) {
        // Slides in only when the banner is hidden. While it is visible, a different scenic
        // replaces the text in place.
        if (messageLayout.getVisibility() != View.VISIBLE) {
            messageLayout.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(messageLayout, "translationY", -messageLayout.getHeight(), 0);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(300).start();
        }
        // start is the prefix length, 5 chars. For example, a 3-char name is coloured from 5 to 8.
        int start = "当前位于 ".length();
        SpannableString spannableString = new SpannableString("当前位于 " + scenic.scenic_name + " 内");
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_text_1cd1a6)),
                start, start + scenic.scenic_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(spannableString);
    }

    /**
     * Hides the banner at once, with no slide.
     */
    public void hideScenicMessage() {
        messageLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The filter button calls resetFilter, which is empty, then the listener. The cancel
        // button only notifies the listener and leaves the banner to it.
        switch (v.getId()) {
            case R.id.imageView_filter:
                resetFilter();
                if (mapDataListener != null)
                    mapDataListener.onFilterClick();
                break;
            case R.id.view_location:
                moveToLocation();
                break;
            case R.id.textView_cancel:
                if (mapDataListener != null)
                    mapDataListener.onCancelClick();
                break;
        }
    }

    public void setMapDataChangeListener(MapDataChangeListener listener) {
        this.mapDataListener = listener;
    }

    /**
     * In this class, onFilterClick and onCancelClick come from the buttons, and onLocationUpdated
     * comes from moveToLocation.
     */
    public interface MapDataChangeListener {
        void onFilterClick();

        void onCancelClick();

        void onLocationUpdated(LatLng latLng);

        void onCenterChanged(LatLng center);

        void onMapLoadStarted();
    }
}
