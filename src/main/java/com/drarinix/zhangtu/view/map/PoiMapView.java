/*
 * Custom layout that hosts an AMap map showing points of interest as markers, plus a user location
 * marker, a pop card for one point and a banner naming the active tag filter. The host must
 * forward onCreate, onResume, onPause, saveState and onDestroy to the inner MapView. showPois
 * redraws every point marker and records each marker's Poi in markerPoiMap. PoiMarkerClickListener
 * looks a tapped marker up there and calls showPoi. Filter changes leave through
 * FilterPoiListener, from the cancel button and from the recommend check box.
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
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.PoiFilter2Activity;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Tag;
import com.drarinix.zhangtu.utils.MarkerIconCache;

import java.util.LinkedHashMap;
import java.util.List;

public class PoiMapView extends RelativeLayout implements View.OnClickListener {
    private MapView mapView;
    private AMap map;
    private Marker locationMarker;
    private AMapLocation location;
    /**
     * Camera animation length in milliseconds, used by animateTo and zoomToBounds.
     */
    private final int animDuration = 200;
    /**
     * Active tag filter; null means none. setTagMessage sets it and the cancel button clears it.
     * PoiCheckedChangeListener reports it on every toggle.
     */
    Tag tag;

    /**
     * Maps each point marker to its Poi, in list order. It is filled only by showPois and emptied
     * by clearMarkers and onDestroy. The location marker is never in it.
     */
    LinkedHashMap<Marker, Poi> markerPoiMap = new LinkedHashMap<>();

    private RelativeLayout messageLayout;
    private MapPopPoiView popPoiView;
    private TextView messageView;
    CheckBox recommendCheckBox;
    TextView recommendToast;

    /**
     * Optional; every caller checks it for null before use.
     */
    FilterPoiListener filterListener;

    public PoiMapView(Context context) {
        super(context);
        initView(context);
        bindListeners();
        postInit();
    }

    public PoiMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        bindListeners();
        postInit();
    }

    private void postInit() {
    }

    /**
     * Must run after initView, because map and recommendCheckBox are assigned there. Both
     * constructors keep that order.
     */
    private void bindListeners(){
        findViewById(R.id.imageView_filter).setOnClickListener(this);
        findViewById(R.id.view_location).setOnClickListener(this);
        findViewById(R.id.textView_cancel).setOnClickListener(this);
        map.setOnMarkerClickListener(new PoiMarkerClickListener(this));
        recommendCheckBox.setOnCheckedChangeListener(new PoiCheckedChangeListener(this));
    }

    private void initView(Context context) {
        // attachToRoot is true, so the inflated children belong to this layout and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_poi_map, this, true);
        mapView = (MapView) findViewById(R.id.mapView);
        map = mapView.getMap();
        configureUiSettings();

        popPoiView = (MapPopPoiView) findViewById(R.id.layout_poi_pop);
        messageLayout = (RelativeLayout) findViewById(R.id.layout_message);
        messageView = (TextView) findViewById(R.id.textView_message);
        recommendCheckBox = (CheckBox) findViewById(R.id.checkbox_recommand);
        recommendToast = (TextView)findViewById(R.id.textview_recommend_toast);
    }

    /**
     * A null fix is ignored and the previous one kept. The marker is created lazily on the first
     * non-null fix, anchored at its centre, and afterwards only moved.
     */
    public void setLocation(AMapLocation location) {
        if (location == null) {
            return;
        }
        this.location = location;
        if (locationMarker == null) {
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.location_marker_2));
            locationMarker = map.addMarker(new MarkerOptions().icon(descriptor)
                    .anchor(.5f, .5f)
                    .setFlat(true));
        }
        locationMarker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    /**
     * Turns the marker by the negative of the sensor value; for example, 90 gives an angle of -90.
     * Before the first location there is no marker, so the call does nothing.
     */
    public void setSensorValue(float value) {
        if (locationMarker != null)
            locationMarker.setRotateAngle(-value);
    }

    private void configureUiSettings() {
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setLogoPosition(0);
        uiSettings.setCompassEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);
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
     * Call this last. Afterwards map is null, and methods such as animateTo, showPois and
     * zoomToBounds read it without a check.
     */
    public void onDestroy() {
        if (map != null) {
            map.clear();
            map = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }

        markerPoiMap.clear();
        // Also empties MarkerIconCache, which ScenicMapView reaches through the same static calls.
        MarkerIconCache.clearMarkerIcons();
    }

    /**
     * A null tag hides the banner without animation. A non-null tag replays the slide-down every
     * time, even when the banner is already shown.
     */
    public void setTagMessage(Tag tag) {
        this.tag = tag;
        if (this.tag != null) {
            messageLayout.setVisibility(View.VISIBLE);
            // Slides from minus the banner height to 0 over 300 ms. If the banner was never laid
            // out, its height is 0 and it appears without sliding.
            ObjectAnimator animator = ObjectAnimator.ofFloat(messageLayout, "translationY", -messageLayout.getHeight(), 0);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(300).start();
            // start is the prefix length, 6 chars, so the span covers exactly tag_name. For
            // example, a 2-char name is coloured from 6 to 8.
            int start = "当前仅显示 ".length();
            SpannableString spannableString = new SpannableString("当前仅显示 " + tag.tag_name + " 信息！");
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_text_1cd1a6)),
                    start, start + this.tag.tag_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageView.setText(spannableString);
        }else{
            messageLayout.setVisibility(View.GONE);
        }
    }

    final void showPoi(Poi poi, Marker marker, LatLng center) {
        // The pop is disabled while its content changes and re-enabled after show. A pop still
        // showing another point is hidden first, which restores that point's marker.
        popPoiView.setEnabled(false);
        popPoiView.hide();
        // Picks the checked icon for the point's tag; id 3 gives "tag/tag3" plus the checked
        // suffix.
        BitmapDescriptor icon = MarkerIconCache.getMarkerIcon("tag/tag" + poi.poi_tag_id + AppContext.marker_checked_icon_str);
        marker.setIcon(icon);
        // location may still be null if no fix has arrived.
        popPoiView.show(location, poi, marker);
        popPoiView.setEnabled(true);
    }

    public boolean isRecommendChecked() {
        return recommendCheckBox.isChecked();
    }

    public void animateTo(LatLng latLng, float zoomLevel) {
        // -1 keeps the current zoom level
        float zoom = zoomLevel == -1 ? map.getCameraPosition().zoom : zoomLevel;
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                CameraPosition.builder().target(latLng).zoom(zoom).build());
        // A null callback means nothing is told when the animation ends.
        map.animateCamera(update, this.animDuration, null);
    }

    public void zoomToBounds(LatLngBounds bounds){
        // 5 is the padding in pixels kept between the bounds and the map edge.
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, 5);
        map.animateCamera(update, this.animDuration, null);
    }

    /**
     * Removes each point marker from the map and releases it, then empties the lookup. The
     * location marker is left in place.
     */
    public void clearMarkers() {
        for (Marker e : markerPoiMap.keySet()) {
            e.remove();
            e.destroy();
        }
        markerPoiMap.clear();
    }

    public void hidePop() {
        popPoiView.hide();
    }

    public void showPois(List<Poi> pois) {
        // The check box is disabled during the redraw, so its listener cannot fire while markers
        // are half rebuilt.
        recommendCheckBox.setEnabled(false);

        clearMarkers();
        // The open card's point is matched by reference, so it keeps its checked icon only if the
        // new list holds that same Poi object, not an equal copy.
        for (Poi e : pois) {
            LatLng latLng = new LatLng(e.poi_lat, e.poi_lng);
            MarkerOptions options = new MarkerOptions();
            BitmapDescriptor descriptor = MarkerIconCache.getMarkerIcon("tag/tag" + e.poi_tag_id + AppContext.marker_normal_icon_str);
            options.position(latLng).draggable(false).perspective(false).icon(descriptor);
            Marker marker = map.addMarker(options);
            markerPoiMap.put(marker, e);
            // The point whose card is open keeps its checked icon through the redraw.
            if (e == popPoiView.getPoi())
                showPoi(e, marker, latLng);
        }

        // Re-enabled only after the loop ends. If the loop throws, the check box stays disabled.
        recommendCheckBox.setEnabled(true);
    }

    /**
     * Does nothing before the first fix. The -1 keeps the current zoom.
     */
    private void moveToLocation() {
        if (location != null)
            animateTo(new LatLng(location.getLatitude(), location.getLongitude()), -1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_filter:
                hidePop();
                // The pop is hidden before the filter screen opens.
                PoiFilter2Activity.luanch(getContext(), 1001);
                break;
            case R.id.view_location:
                moveToLocation();
                break;
            case R.id.textView_cancel:
                // The banner is dropped without animation, and the listener is told null, meaning
                // no tag.
                tag = null;
                messageLayout.setVisibility(View.GONE);
                if (filterListener != null)
                    filterListener.onTagChanged(null);
                break;
        }
    }

    public void setFilterPoiListener(FilterPoiListener filterPoiListener) {
        this.filterListener = filterPoiListener;
    }

    /**
     * Called with the current tag by the check box listener and with null by the cancel button.
     */
    public interface FilterPoiListener {
        void onTagChanged(Tag tag);
    }
}
