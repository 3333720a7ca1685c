/*
 * Shows a given list of POIs or scenic spots both as markers on a map and as swipeable pages,
 * titled from the fragment arguments, and keeps the map centred on the user's location and
 * heading. The map view is created with the layout and then follows the fragment's resume, pause,
 * save and destroy callbacks. The listeners set in setListener receive `this` so they can react to
 * map data changes, page changes and the toolbar's left button.
 */
package com.drarinix.zhangtu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.LatLng;
import com.baidu.location.BDLocation;
import com.drarinix.lib.server.zhangtu.bean.Poi;
import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.map.CngTextureMapView;
import com.drarinix.zhangtu.view.map.MapDataSource;
import com.drarinix.zhangtu.view.map.PagerView;
import com.drarinix.zhangtu.view.map.PoiPagerAdapter;
import com.drarinix.zhangtu.view.map.ScenicPagerAdapter;

import java.util.List;

public class PoiBrowseFragment extends BaseLocationFragment {

    /**
     * Package-visible, like pagerView, so the listener classes given `this` can reach them.
     */
    CngTextureMapView mapView;
    private CngToolBar toolbar;
    PagerView pagerView;

    private MapDataSource mapAdapter;

    private List<Poi> pois;
    private List<Scenic> scenics;
    private String title;

    /**
     * True until the first non-null location arrives, so only that first fix is passed to
     * moveToLocation as true.
     */
    private boolean firstLocate = true;

    @Override
    protected boolean isLocationRequired() {
        return true;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poi_browse, container, false);
        mapView = (CngTextureMapView) view.findViewById(R.id.cngmapview_poi_browser);
        // The map view must receive the saved state here, before any other call on it.
        mapView.onCreate(savedInstanceState);
        mapView.setPoiIconMode(0);
        return view;
    }

    @Override
    protected void initView(View view) {
        toolbar = (CngToolBar) view.findViewById(R.id.toolbar_poi_browse);
        pagerView = (PagerView) view.findViewById(R.id.pagerview_poi_browse);
    }

    @Override
    protected void initData(View view) {
        // Arguments are read first because the title and both lists come from them.
        readArguments();
        toolbar.setTitle(title);
        mapAdapter = new MapDataSource();
        mapView.setAdapter(mapAdapter);
        // The two blocks are independent: if both lists were passed, the scenic adapter is set
        // second and replaces the POI adapter on the pager, while both sets go to mapAdapter.
        if (pois != null) {
            PoiPagerAdapter adapter = new PoiPagerAdapter(getActivity());
            adapter.setPois(pois);
            pagerView.setAdapter(adapter);
            mapAdapter.showPois(pois, true);
        }
        if (scenics != null) {
            ScenicPagerAdapter adapter = new ScenicPagerAdapter(getActivity());
            adapter.setScenics(scenics);
            pagerView.setAdapter(adapter);
            mapAdapter.showScenics(scenics, true);
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // Unchecked cast; the "pois" and "scenics" entries must hold serialized lists of these
        // types or be absent, giving null.
        pois = (List<Poi>) bundle.getSerializable("pois");
        scenics = (List<Scenic>) bundle.getSerializable("scenics");
        title = bundle.getString("title");
    }

    @Override
    protected void setListener(View view) {
        mapView.setMapDataChangeListener(new MapDataChangeListener(this));
        pagerView.addOnPageChangeListener(new PagerChangeListener(this));
        toolbar.setLeftListener(new ToolbarLeftListener(this));
    }

    @Override
    protected void releaseViews() {
        mapView.onDestroy();
    }

    @Override
    public void onLocationChanged(BDLocation location) {
        if (location != null) {
            // Only the first fix passes firstLocate as true; every later fix passes false.
            mapView.moveToLocation(new LatLng(location.getLatitude(), location.getLongitude()), firstLocate);
            firstLocate = false;
        }
    }

    @Override
    public void onOrientationChanged(float angle) {
        mapView.setUserSensor(angle);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map is paused before the superclass pause runs, the reverse of the order in
        // onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view add its own state to the same bundle that createView later hands to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

}
