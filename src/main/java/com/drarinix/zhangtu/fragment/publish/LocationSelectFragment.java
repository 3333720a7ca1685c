/*
 * Lets the user pick a place on a map and returns it to the calling activity as a CngLocation
 * under the "location" extra. The first device fix from LocationHelper, or a location passed in
 * the arguments, seeds the location, adds a "current location" row at the top of the list and
 * moves the camera there. Each camera stop more than 100 m from the last accepted centre moves the
 * location's coordinates and lifts the centre marker. resetState then reverse geocodes the new
 * centre for its address and reruns an AMap nearby search; keyword searches use the same paging
 * and filtering. The map list and the search-result list share one items list, and both are
 * filtered by the search box text.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.LocationAdapter;
import com.drarinix.zhangtu.adapter.LocationSearchAdapter;
import com.drarinix.zhangtu.bean.CngLocation;
import com.drarinix.zhangtu.bean.LocationItem;
import com.drarinix.zhangtu.fragment.BaseFragment;
import com.drarinix.zhangtu.location.LocationCallback;
import com.drarinix.zhangtu.location.LocationHelper;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.zhangtu.utils.ToastUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;
import com.drarinix.zhangtu.view.pageview.LoadNextListener;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own listener for text, click, camera, geocode, POI search, location and paging
 * callbacks, so every reply works on the fields below.
 */
public class LocationSelectFragment extends BaseFragment implements
        TextWatcher, View.OnClickListener, AMap.OnCameraChangeListener,
        GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener,
        LocationCallback, LoadNextListener {

    private static final String TAG = LocationSelectFragment.class.getSimpleName();
    /**
     * A POI whose title contains any of these substrings is dropped in handlePoiResult before its
     * type is looked at.
     */
    private static final String[] titleExcludeWords = {"出口", "入口", "门)", "售票处", "公共厕所"};
    /**
     * Each word is tested as a substring of every ';'-separated part of a POI type, so a short
     * word also matches longer type names that contain it; a repeated entry only costs an extra
     * check.
     */
    private static final String[] typeExcludeWords = {"风景名胜", "港口码头", "机场", "火车", "风景名胜", "度假", "餐饮", "公园", "陵园", "丧葬设施", "垂钓", "水上活动", "游乐场", "采摘", "露营", "运动场馆", "紧急避难", "交通地名", "普通地名","自然地名", "会展中心", "博物馆", "图书馆", "展览馆", "科技馆、美术馆", "土特产", "商场", "通行设施", "餐饮服务"};
    /**
     * The location being built and finally returned; null until the arguments supply one or the
     * first fix arrives, after which its coordinates follow accepted camera moves.
     */
    private CngLocation location;

    private ImageButton searchButton;
    EditText searchEdit;
    private PageRecyclerView locationRecycler;

    /**
     * Map centre of the last accepted camera move; null until then, and while null both POI
     * searches send nothing. It is also the point that resetState reverse geocodes.
     */
    LatLonPoint lastPoint;
    /**
     * Reverse-geocode replies still outstanding; only the reply that brings it to zero or below is
     * applied, so replies for earlier centres are dropped.
     */
    private int pendingRequests;
    /**
     * Zero-based result page of the current POI query; reset by clearPoiItems and advanced by
     * onLoadNext.
     */
    private int pageNum;
    /**
     * True until the first fix is handled; later fixes from the 30 s scan are ignored, so they
     * never move the marker or replace the location.
     */
    private boolean locationPending = true;

    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    private GeocodeSearch geocodeSearch;
    private CngToolBar toolBar;
    private ImageView popImage;
    boolean initialized = false;
    RecyclerView searchRecycler;
    RelativeLayout searchListContainer;
    private LoadingDialog2 loadingDialog;

    /**
     * Backing list for both adapters; index 0 is the "current location" row once one is added, and
     * clearPoiItems relies on that by keeping only the first entry.
     */
    private List<LocationItem> items = new ArrayList<>();
    AMap aMap;
    private MapView mapView;
    private Marker centerMarker;
    LocationAdapter locationAdapter;
    LocationSearchAdapter searchResultAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for location callbacks for the fragment's whole life and removed again in
        // onDestroy.
        LocationHelper.getInstance().addListener(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location_select, container, false);
        mapView = (MapView)view.findViewById(R.id.mapview);
        // AMap's MapView needs each lifecycle call forwarded (create, resume, pause, save,
        // destroy), which the overrides below do.
        mapView.onCreate(savedInstanceState);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        LocationHelper.getInstance().start(getActivity()); // in a new process no screen below has started it
        // Asks for high-accuracy fixes while the screen is visible; onPause switches back to
        // low-power mode.
        LocationHelper.getInstance().startHighAccuracy(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        LocationHelper.getInstance().setLowPowerMode();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        mapView.onDestroy();
        LocationHelper.getInstance().removeListener(this);
    }

    protected void setupToolBar() {
        toolBar.setLeftListener(new LocationSelectClickListener(this));
        toolBar.setTitle(getString(R.string.publish_location_select_title));
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Zoom buttons are hidden; the camera-change listener is what reacts when the user pans.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnCameraChangeListener(this);
        // Anchored near the icon's centre (0.4 and 0.45 of its width and height). Its position is
        // set only on the first fix, not on camera moves.
        centerMarker = aMap.addMarker(new MarkerOptions().anchor(0.4f, 0.45f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.location_marker1)));
    }
    /**
     * Icon path used for every POI row built in handlePoiResult; the current-location row uses its
     * own asset.
     */
    private String getMarkerIconUrl() {
        return "asset:///tag/tag1_60.png";
    }

    @Override
    protected void initView(View view) {
        toolBar = (CngToolBar) view.findViewById(R.id.title_bar);
        locationRecycler = (PageRecyclerView) view.findViewById(R.id.location_select_recyclerview);
        searchEdit = (EditText) view.findViewById(R.id.edit_search);
        searchButton = (ImageButton) view.findViewById(R.id.btn_search);
        popImage = (ImageView) view.findViewById(R.id.img_pop);
        searchRecycler = (RecyclerView) view.findViewById(R.id.search_recyclerview);
        searchListContainer = (RelativeLayout) view.findViewById(R.id.search_list_container);
    }

    @Override
    protected void initData(View view) {
        // Arguments are read first so that a passed-in location can add its row and move the
        // camera at the end of this method, once the adapter exists.
        readArguments();
        setupToolBar();
        initMap();
        locationAdapter = new LocationAdapter();
        locationAdapter.setSourceItems(items);
        searchResultAdapter = new LocationSearchAdapter();
        // Both adapters get the same list, so rows appended from POI results appear in both, and
        // the search box filters each of them.
        searchResultAdapter.setLocations(items);
        locationRecycler.setAdapter(locationAdapter);
        locationRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        locationRecycler.setItemAnimator(null);
        locationRecycler.setState(PageState.Loadable);
        searchRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchRecycler.setAdapter(searchResultAdapter);
        geocodeSearch = new GeocodeSearch(getActivity());
        geocodeSearch.setOnGeocodeSearchListener(this);
        loadingDialog = new LoadingDialog2(getActivity());
        // Without a location in the arguments, onLocationChanged seeds one from the first fix
        // instead.
        if (location != null)
            refreshLocation();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            location = bundle.getParcelable("location");
        }
    }

    @Override
    protected void setListener(View view) {
        locationAdapter.setItemClickListener(new LocationItemListener(this));
        searchResultAdapter.setClickCallback(new LocationClickListener(this));
        searchButton.setOnClickListener(this);
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnEditorActionListener(new LocationEditorActionListener(this));
        locationRecycler.setLoadNextListener(this);
        watchLayout();
    }

    /**
     * Only the "current location" row (type 1) opens AddNewLocationFragment, and only once reverse
     * geocoding has set an address; any other tap does nothing.
     */
    void openAddLocation(LocationItem item) {
        if (item.type == 1) {
            Bundle bundle = new Bundle();
            if (location != null && !TextUtils.isEmpty(location.addr)) {
                bundle.putParcelable("location", location);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                Fragment fragment = Fragment.instantiate(getActivity(), AddNewLocationFragment.class.getName(), bundle);
                // Added over the activity's content with a back-stack entry, so Back returns to
                // this picker.
                transaction.add(android.R.id.content, fragment, fragment.getClass().getName());
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
    }

    /**
     * Returns the map-centre location itself, with its geocoded address doubling as the place
     * name; does nothing before an address is known.
     */
    final void confirmSelection() {
        if (location != null && !TextUtils.isEmpty(location.addr)) {
            location.poiName = location.addr;
            Intent intent = new Intent();
            intent.putExtra("location", location);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * Builds a fresh CngLocation from the chosen row. Only the district is taken from
     * this.location, when it has one; this.location is dereferenced, so it must be non-null here.
     */
    void returnLocation(LocationItem item) {
        CngLocation location = new CngLocation();
        location.latitude = item.lat;
        location.longitude = item.lng;
        location.poiName = item.name;
        location.addr = item.addr;
        location.city = item.city;
        location.province = item.province;
        location.gduid = item.gduid;
        if (!TextUtils.isEmpty(this.location.district))
            location.district = this.location.district;
        Intent intent = new Intent();
        intent.putExtra("location", location);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    protected void releaseViews() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes a successful result for request code 0 straight on to this activity's caller and
        // finishes. A missing poi_id extra becomes the string "null" through String.valueOf.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            CngLocation result = data.getParcelableExtra("location");
            String poiId = String.valueOf(data.getStringExtra("poi_id"));
            Intent intent = new Intent();
            intent.putExtra("location", result);
            intent.putExtra("poi_id", poiId);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search: // searches as the keyboard's search key (3) does
                new LocationEditorActionListener(this).onEditorAction(searchEdit, 3, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both adapters filter the shared items by the trimmed text on every edit; clearing the
        // box passes an empty keyword.
        String keyword = searchEdit.getText().toString().trim();
        locationAdapter.getFilter().filter(keyword);
        searchResultAdapter.getFilter().filter(keyword);
    }

    @Override
    public void onLocationChanged(BDLocation location) {
        // Only the first fix is used: it places the marker, and it becomes the location only when
        // none came in the arguments.
        if (locationPending) {
            locationPending = false;
            centerMarker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
            if (this.location == null) {
                this.location = new CngLocation(location);
                refreshLocation();
            }
        }
    }

    private void refreshLocation() {
        // Each call inserts one more row at index 0 before the camera moves.
        addCurrentLocationItem();
        moveCamera(new LatLng(location.latitude, location.longitude));
    }

    private void addCurrentLocationItem() {
        LocationItem item = new LocationItem("asset:///tag/tag_location.png", "当前位置", "", 0L);
        item.type = 1;
        items.add(0, item);
        locationAdapter.notifyItemInserted(0);
    }

    void moveCamera(LatLng latLng) {
        // Zoom level 15 centred on the point; LocationCameraRunnable applies the update 300 ms
        // later rather than at once.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15);
        // 延时重置
        mapView.postDelayed(new LocationCameraRunnable(this, cameraUpdate), 300);
    }

    @Override
    public void resetOptions(LocationClientOption option) {
        // Options for the high-accuracy phase: GPS on, a fix every 30 000 ms and a detailed
        // address. gcj02 is the coordinate system AMap maps use, so fixes go on the map without
        // conversion.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setOpenGps(true);
        option.setAddrType("details");
        option.setScanSpan(30 * 1000);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(false);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LatLng latLng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
        // Pans of 100 m or less, and any before the first fix, change nothing. The first camera
        // change after it always counts because lastPoint starts null.
        if (location != null && isMovedFar(latLng)) {
            // The accepted centre becomes the reference for the next 100 m check, the centre of
            // the 2000 m nearby search and the point that resetState reverse geocodes.
            lastPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
            location.latitude = cameraPosition.target.latitude;
            location.longitude = cameraPosition.target.longitude;
            // The old district no longer fits the new point; the next successful reverse geocode
            // fills it again.
            location.district = "";
            // Only the lift runs here; LocationShowEndListener is attached to its end.
            animateMarkerLift();
        }
    }

    /**
     * Starts a fresh lookup for lastPoint: drops all POI rows and page state, then sends the
     * nearby search and the reverse geocode side by side. Clearing the text also fires
     * afterTextChanged, which resets both filters.
     */
    final void resetState() {
        searchEdit.setText("");
        clearPoiItems();
        resetPageState();
        searchNearby();
        regeocode(lastPoint);
    }

    private boolean isMovedFar(LatLng latLng) {
        // Example: a stop 150 m from lastPoint returns true and one 80 m away returns false;
        // distance is straight-line metres from AMapUtils.
        return lastPoint == null || AMapUtils.calculateLineDistance(latLng, new LatLng(lastPoint.getLatitude(), lastPoint.getLongitude())) > 100;
    }

    final void clearPoiItems() {
        // Paging restarts from the first page.
        pageNum = 0;
        int i = 0;
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            LocationItem item = (LocationItem) iterator.next();
            // Keeps only the first row (the current-location row when present) and blanks its
            // address until the next reverse geocode fills it; every later row is removed.
            if (i++ != 0) {
                iterator.remove();
            } else {
                item.addr = "";
            }
        }
    }

    private void animateMarkerLift() {
        // Both animations use the same 16 dp: the lift raises popImage by it, and
        // animateMarkerDrop brings it back to 0.
        float y = DisplayUtil.dpToPx(getActivity(), 16);
        int height = popImage.getMeasuredHeight();
        // Over 100 ms the image goes from squashed wide to slightly tall while it rises.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.1f, 0.96f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.04f);
        PropertyValuesHolder translatY = PropertyValuesHolder.ofFloat("translationY", 0, -y);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(popImage, scaleX, scaleY, translatY);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.setDuration(100);
        objectAnimator.addListener(new LocationShowEndListener(this));
        objectAnimator.start();
    }

    final void animateMarkerDrop() {
        float y = DisplayUtil.dpToPx(getActivity(), 16);
        int height = popImage.getMeasuredHeight();
        // Six keyframes give a short bounce: scale settles near 1, squashes to 1.3 wide and 0.7
        // tall on landing, then returns to 1.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.96f, 0.98f, 1, 1.1f, 1.3f, 1);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.04f, 1, 1, 0.9f, 0.7f, 1);
        // The pivot sits 1.6 times the image's height below its top, so the squash is anchored
        // below the image rather than at its centre.
        PropertyValuesHolder pivotY = PropertyValuesHolder.ofFloat("pivotY", height * 1.6f, height * 1.6f);
        PropertyValuesHolder translatY = PropertyValuesHolder.ofFloat("translationY", -y, 0);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(popImage, scaleX, scaleY, pivotY, translatY);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.setDuration(200);
        objectAnimator.addListener(new LocationHideEndListener(this));
        objectAnimator.start();
    }

    /**
     * Keyword search with no category or city and no bound. poiQuery is replaced even while
     * lastPoint is null and nothing is sent, so a later onLoadNext repeats this keyword.
     */
    void searchPoi(String keyword) {
        poiQuery = new PoiSearch.Query(keyword, "", "");
        poiQuery.setPageSize(20);
        poiQuery.setPageNum(pageNum);
        if (lastPoint != null) {
            if (poiSearch != null) poiSearch.setOnPoiSearchListener(null); // a reply still due equals this query
            poiSearch = new PoiSearch(getActivity(), poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }

    private void searchNearby() {
        // Category search with an empty keyword over the listed groups; handlePoiResult filters
        // again by type, and onLoadNext recognises this query by its empty keyword.
        poiQuery = new PoiSearch.Query("", "交通设施服务|住宿服务|体育休闲服务|公共设施|地名地址信息|生活服务|科教文化服务|购物服务|通行设施|风景名胜|餐饮服务", "");
        poiQuery.setPageSize(20);
        poiQuery.setPageNum(pageNum);
        if (lastPoint != null) {
            if (poiSearch != null) poiSearch.setOnPoiSearchListener(null); // a reply still due equals this query
            poiSearch = new PoiSearch(getActivity(), poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            // Limited to 2000 m around lastPoint; the true flag asks AMap to sort results by
            // distance.
            poiSearch.setBound(new PoiSearch.SearchBound(lastPoint, 2000, true));
            poiSearch.searchPOIAsyn();
        }
    }

    private void regeocode(LatLonPoint latLonPoint) {
        // Counted before sending so onRegeocodeSearched can tell the newest reply from older ones
        // still in flight.
        pendingRequests++;
        // 1000 m search radius; "autonavi" names the point's coordinate type, matching the map's
        // coordinates.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000f, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
        // Example: two pans send two queries, so the counter is 2; the first reply brings it to 1
        // and is ignored, the second brings it to 0 and is applied. Only that last reply can
        // update the address or show the failure toast.
        if (--pendingRequests <= 0) {
            switch (resultCode) {
                case 0:
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null &&
                            regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                        // Fills the address fields of the location to return; confirmSelection and
                        // openAddLocation stay inactive until addr is set here.
                        location.addr = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                        location.city = regeocodeResult.getRegeocodeAddress().getCity();
                        location.cityCode = regeocodeResult.getRegeocodeAddress().getCityCode();
                        location.province = regeocodeResult.getRegeocodeAddress().getProvince();
                        location.district = regeocodeResult.getRegeocodeAddress().getDistrict();
                        logDebug("onRegeocodesearched:" + location.addr);
                        if (items.size() > 0) {
                            // Shows the new address under the current-location row, which is index
                            // 0 when one was added.
                            items.get(0).addr = location.addr;
                            locationAdapter.notifyItemChanged(0);
                        }
                        return;
                    }
                    logDebug("onRegeocode:no result");
                    break;
                // Codes other than 0, and a success without a formatted address, differ only in
                // the debug message; all end in the same toast.
                case 27:
                    logDebug("onRegeocode:error network");
                    break;
                case 32:
                    logDebug("onRegeocode:error key");
                    break;
                default:
                    logDebug("onRegeocode:error other");
                    break;
            }
            ToastUtil.show(R.string.publish_comment_loc_failed);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    private void resetPageState() {
        locationRecycler.setState(PageState.Loadable);
    }

    /**
     * Has no body, so every logDebug call does nothing.
     */
    private void logDebug(String message) {
    }

    /**
     * Attaches LocationLayoutListener to the global-layout events of the activity's content view.
     */
    public void watchLayout() {
        final View containerView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        containerView.getViewTreeObserver().addOnGlobalLayoutListener(new LocationLayoutListener(this, containerView));
    }

    @Override
    public void onPoiSearched(PoiResult result, int resultCode) {
        // A success for the current query loads its rows; a reply for a replaced query changes no
        // page state. Code 27 marks the list Empty, and a null result or any other code marks it
        // End.
        if (resultCode == 0) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                    handlePoiResult(result);
                    return;
                }
            } else {
                locationRecycler.setState(PageState.End);
            }
        } else if (resultCode == 27){
            locationRecycler.setState(PageState.Empty);
        } else {
            locationRecycler.setState(PageState.End);
        }
        locationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i) {

    }

    public void handlePoiResult(PoiResult result) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            List<PoiItem> pois = result.getPois();
            if (pois != null && pois.size() > 0) {
                for (PoiItem item : pois) {
                    boolean shouldsk = false;
                    String title = item.getTitle();
                    for (String word : titleExcludeWords) {
                        // Any one title word is enough to drop the POI.
                        if (title.contains(word)) {
                            shouldsk = true;
                            break;
                        }
                    }
                    if (!shouldsk) {
                        // only items whose type matches one of the listed categories are kept
                        boolean typeMatched = false;
                        String typeDescription = item.getTypeDes();
                        // A type description such as "a;b;c" is split into its parts, and each
                        // listed word is tested against each part; the first hit ends both loops.
                        String[] splits = typeDescription.split(";");
                        if (splits != null) {
                            for (String word : typeExcludeWords) {
                                for (String type : splits) {
                                    if (type.contains(word)) {
                                        typeMatched = true;
                                        break;
                                    }
                                }
                                if (typeMatched) {
                                    break;
                                }
                            }
                        }
                        if (typeMatched) {
                            LocationItem locationItem = new LocationItem(getMarkerIconUrl(), item.getTitle(), item.getSnippet(), item.getDistance());
                            // A negative distance from the search is replaced by the straight-line
                            // metres from lastPoint, which is set because searches are only sent
                            // when it is.
                            if (locationItem.dis < 0)
                                locationItem.dis = (long) AMapUtils.calculateLineDistance(new LatLng(lastPoint.getLatitude(), lastPoint.getLongitude()), new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
                            locationItem.city = item.getCityName();
                            locationItem.province = item.getProvinceName();
                            locationItem.gduid = item.getPoiId();
                            locationItem.lat = item.getLatLonPoint().getLatitude();
                            locationItem.lng = item.getLatLonPoint().getLongitude();
                            items.add(locationItem);
                        }
                    }
                }
            }
            // Rows were appended to items in place; the same list is handed to the adapter again.
            locationAdapter.setSourceItems(items);
            // Example: with a pageCount of 3, pages 0 and 1 leave the list Loadable and page 2
            // marks it End; a pageCount of 0 gives End at once.
            if (pageNum < result.getPageCount() - 1) {
                locationRecycler.setState(PageState.Loadable);
            } else {
                locationRecycler.setState(PageState.End);
            }
            locationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadNext() {
        // Runs only once a search has been built; pageNum is raised first so the repeated query
        // asks for the next page, and an empty keyword means the last query was the nearby one.
        if (poiQuery != null) {
            pageNum++;
            if (TextUtils.isEmpty(poiQuery.getQueryString())) {
                searchNearby();
            } else {
                searchPoi(poiQuery.getQueryString());
            }
        }
    }
}
