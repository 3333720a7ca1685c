/*
 * Shows one theme POI: a header image with name, photo provider and distance, above a grid of a
 * base-info row, a POI-info row, photos and POIs along the way, with a toolbar whose alpha is set
 * from code. initData reads the POI id, builds the presenter with it, sets up the grid and posts a
 * data refresh 300 ms later. The showThemePoiDetails callback then fills the adapter and the
 * header. The distance needs both a device fix from onLocationChanged and the POI coordinates from
 * the data, and whichever arrives second computes it.
 */
package com.drarinix.zhangtu.fragment.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.baidu.location.BDLocation;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.Groupable;
import com.drarinix.zhangtu.adapter.theme.PoiDetailsAdapter;
import com.drarinix.zhangtu.bean.theme.ThemePoiDetails;
import com.drarinix.zhangtu.contract.ThemePoiView;
import com.drarinix.zhangtu.fragment.BaseLocationFragment;
import com.drarinix.zhangtu.location.LocationHelper;
import com.drarinix.zhangtu.presenter.ThemePoiDetailsActions;
import com.drarinix.zhangtu.presenter.ThemePoiDetailsPresenter;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.zhangtu.utils.DistanceFormatter;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.drarinix.zhangtu.utils.NumberParser;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题点详情.
 */
public class ThemePoiDetailsFragment extends BaseLocationFragment implements ThemePoiView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * toolbar
     */
    CngToolBar toolbar;
    /**
     * 内容区
     */
    RecyclerView recyclerView;
    /**
     * 下拉刷新组件
     */
    SwipeRefreshLayout refreshLayout;
    /**
     * 顶部图片
     */
    private SimpleDraweeView headerImage;
    /**
     * 景点名称
     */
    private TextView nameText;
    /**
     * 图片提供者
     */
    private TextView providerText;
    /**
     * 当前位置与poi的距离
     */
    private TextView distanceText;
    /**
     * 顶部容器
     */
    RelativeLayout headerContainer;
    /**
     * adapter
     */
    PoiDetailsAdapter adapter;
    /**
     * presenter
     */
    ThemePoiDetailsActions presenter;

    /**
     * Top and bottom edges that getHeaderOffset combines; this class only reads them.
     */
    int headerTop = 0;

    int headerBottom = 0;
    /**
     * 当前设备位置
     */
    private BDLocation currentLocation;
    /**
     * poi位置
     */
    private LatLng poiLatLng;
    /**
     * 工具栏背景色
     */
    private int primaryColor;
    /**
     * 工具栏标题颜色
     */
    private int titleColor;
    /**
     * 定位是否已准备就绪
     */
    private boolean locationReady;

    /**
     * Taken from the "id" argument and passed to the presenter; it stays null when there are no
     * arguments.
     */
    private String poiId;
    /**
     * 广播接收器
     */
    private SyncFavReceiver syncReceiver;

    @Override
    protected boolean isLocationRequired() {
        // Location is optional here: the screen still loads without a fix, and only the distance
        // is then not filled in.
        return false;
    }

    @Override
    public void onLocationChanged(BDLocation location) {
        // Only the first fix is used; later fixes just switch the location helper to low-power
        // mode again.
        if (locationReady) {
            LocationHelper.getInstance().setLowPowerMode();
            return;
        }
        currentLocation = location;
        // The distance is shown now only if the POI coordinates have already arrived; otherwise
        // showThemePoiDetails computes it when they do.
        updateDistance();
        LocationHelper.getInstance().setLowPowerMode();
        locationReady = true;
    }

    @Override
    public void onOrientationChanged(float heading) {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_theme_poi_details, container, false);
    }

    @Override
    protected void initView(View view) {
        //状态栏要占用布局空间
        toolbar = (CngToolBar) view.findViewById(R.id.toolbar);
        toolbar.setFitsSystemWindows(true);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_theme_poi_details);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_theme_poi_details);
        // The header image comes from the layout and only gets the default hierarchy set on it.
        headerImage = (SimpleDraweeView) view.findViewById(R.id.draweeview_theme_poi_details_header);
        headerImage.setHierarchy(ImageLoader.createDefaultHierarchy());
        headerContainer = (RelativeLayout) view.findViewById(R.id.header_container);
        nameText = (TextView) view.findViewById(R.id.txt_theme_poi_details_header_name);
        distanceText = (TextView) view.findViewById(R.id.txt_theme_poi_details_header_dis);
        providerText = (TextView) view.findViewById(R.id.txt_theme_poi_details_header_provider);
    }

    @Override
    protected void initData(View view) {
        loadArguments();
        primaryColor = getResources().getColor(R.color.colorPrimary);
        // Both colors are read before setToolbarAlpha(0), which rebuilds the toolbar colors from
        // them.
        titleColor = toolbar.getTitleView().getCurrentTextColor();
        setToolbarAlpha(0);
        // The presenter is built with the POI id, so loadArguments must run before this line.
        presenter = new ThemePoiDetailsPresenter(this, poiId);
        adapter = new PoiDetailsAdapter(presenter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), adapter.getMaxSpan(), OrientationHelper.VERTICAL, false);
        // ThemePoiSpanSizeLookup asks the adapter for each position's span, out of the adapter's
        // maximum span set here.
        gridLayoutManager.setSpanSizeLookup(new ThemePoiSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(adapter.createItemDecoration(null, 1, (int) DisplayUtil.dpToPx(getActivity(), 8)));
        recyclerView.setAdapter(adapter);

        // Posted so that it runs after the refresh layout's first layout pass.
        refreshLayout.post(new ScrollOffsetRunnable(this));

        // The first load waits 300 ms; pull-to-refresh uses the same path with no delay.
        requestDataDelayed(300);

        //注册广播接收器
        syncReceiver = new SyncFavReceiver();
        IntentFilter filter = new IntentFilter(AppContext.INTENT_ACTION_SYNC_FAV);
        // Paired with the unregister in onDestroy; the receiver redraws row 0 when favorites sync.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(syncReceiver, filter);
    }

    /**
     * 加载传递数据
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            poiId = bundle.getString("id");
        }
    }

    /**
     * 延时加载数据
     */
    private void requestDataDelayed(int time) {
        // Posts whether or not a poiId was supplied.
        refreshLayout.postDelayed(new AdapterRefreshRunnable(this), time);
    }

    /**
     * 在第一个item上延后处理顶部
     */
    private void adjustHeader() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View item0 = layoutManager.findViewByPosition(0);
        // While row 0 is not laid out nothing is posted; posting on row 0 runs the work after its
        // current layout.
        if (item0 != null) {
            item0.post(new BottomHeightRunnable(this, item0));

        }
    }

    @Override
    protected void setListener(View view) {
        toolbar.setLeftListener(new BackClickListener2(this));
        recyclerView.addOnScrollListener(new ToolbarScrollListener(this));
        adapter.setOnItemClickListener(new ThemeItemClickHandler(this));
        //下拉刷新
        refreshLayout.setOnRefreshListener(this);

        toolbar.setRightListener(new ReloadClickListener(this));
    }

    /**
     * 计算顶部偏移量
     */
    final int getHeaderOffset() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View item0 = layoutManager.findViewByPosition(0);
        if (item0 != null) {
            // Half of headerTop + headerBottom minus row 0's bottom, by integer division; e.g. 0 +
            // 600 - 400 gives 100, and a scrolled row 0 with bottom 200 gives 200.
            return (headerTop + headerBottom - item0.getBottom()) / 2;
        }
        // If row 0 is off screen or not laid out, the result is the full sum, not half of it.
        return headerTop + headerBottom;
    }

    /**
     * 设置标题栏透明度
     *
     * @param alpha 0-255
     */
    final void setToolbarAlpha(int alpha) {
        // Keeps the low 24 RGB bits and puts alpha in the top byte; e.g. alpha 255 makes both
        // colors fully opaque.
        int transPrimaryColor = (primaryColor & 0xFFFFFF) | (alpha << 24);
        int transTitleColor = (titleColor & 0xFFFFFF) | (alpha << 24);
        toolbar.setBackgroundColor(transPrimaryColor);
        toolbar.getTitleView().setTextColor(transTitleColor);
    }

    @Override
    protected void releaseViews() {

    }

    @Override
    public void hideLoaddingDialog() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoaddingDialog() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void showThemePoiDetails(ThemePoiDetails themePoiDetails) {
        List<Groupable> items = new ArrayList<>();
        // The base-info and POI-info rows are always the first two items, even when their fields
        // are null; photos and then way POIs follow only when their lists are non-empty.
        ThemePoiDetails.BaseInfo baseInfo = new ThemePoiDetails.BaseInfo();
        baseInfo.des = themePoiDetails.poiDescription;
        baseInfo.city = themePoiDetails.poiCity;
        baseInfo.scenicName = themePoiDetails.scenicName;
        items.add(baseInfo);
        ThemePoiDetails.PoiInfo poiInfo = new ThemePoiDetails.PoiInfo();
        poiInfo.lat = themePoiDetails.poiLatS;
        poiInfo.lng = themePoiDetails.poiLngS;
        poiInfo.altitude = themePoiDetails.poiAltitude;
        poiInfo.direction = themePoiDetails.poiDirectionDegree;
        poiInfo.best_month = themePoiDetails.poiBestMonth;
        poiInfo.best_time = themePoiDetails.poiBestHours;
        items.add(poiInfo);
        if (themePoiDetails.picList != null && !themePoiDetails.picList.isEmpty()) {
            items.addAll(themePoiDetails.picList);
        }
        if (themePoiDetails.wayPoi != null && !themePoiDetails.wayPoi.isEmpty()) {
            items.addAll(themePoiDetails.wayPoi);
        }
        // Both coordinates must exceed 0.1, so a zero or negative latitude or longitude shows no
        // distance; e.g. 0.0 for either skips it.
        if (themePoiDetails.getLat() > 0.1 && themePoiDetails.getLng() > 0.1) {
            poiLatLng = new LatLng(themePoiDetails.getLat(), themePoiDetails.getLng());
            updateDistance();
        }

        // Items are set before the span count is reset and the adapter notified, so the grid uses
        // the span count for the new rows.
        adapter.setItems(items);
        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(adapter.getMaxSpan());
        adapter.setPoiId(themePoiDetails.poiId);
        adapter.setUserLocation(new LatLng(NumberParser.parseDouble(themePoiDetails.poiLat), NumberParser.parseDouble(themePoiDetails.poiLng)));
        adapter.notifyDataSetChanged();
        //调整header顶部位置
        adjustHeader();
        // The first entry of poiImgs is the header; with none, an empty URI is loaded and the
        // provider line is hidden.
        if (themePoiDetails.poiImgs != null && !themePoiDetails.poiImgs.isEmpty()) {
            ThemePoiDetails.PoiImgs headImage = themePoiDetails.poiImgs.get(0);
            ImageLoader.loadImage(headerImage, Uri.parse(AppContext.getRequestImageUrl(headImage.picUrl, AppContext.scal_width, (int) (AppContext.scal_width * 0.57))));
            // The provider text is cleared as well as hidden, so a reload without a provider shows
            // no stale name.
            if (!TextUtils.isEmpty(headImage.provider)) {
                providerText.setText(headImage.provider);
                providerText.setVisibility(View.VISIBLE);
            } else {
                providerText.setText("");
                providerText.setVisibility(View.GONE);
            }
        } else {
            ImageLoader.loadImage(headerImage, Uri.parse(""));
            providerText.setText("");
            providerText.setVisibility(View.GONE);
        }
        // With an empty name, the previous text and visibility remain.
        if (!TextUtils.isEmpty(themePoiDetails.poiName)) {
            nameText.setText(themePoiDetails.poiName);
            nameText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 计算距离
     */
    private void updateDistance() {
        // Returns until both the device fix and the POI coordinates are known.
        if (currentLocation == null || poiLatLng == null) {
            return;
        }
        // AMapUtils gives the straight-line distance, and the long cast drops its fraction before
        // formatting.
        long dis = (long) AMapUtils.calculateLineDistance(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), poiLatLng);
        distanceText.setText(DistanceFormatter.formatDistance(dis));
    }

    @Override
    public void onRefresh() {
        requestDataDelayed(0);
    }

    private void refreshFavorites() {
        // Skips the notify when the adapter has no rows, because there is no row 0 to redraw.
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses getActivity() to reach the same manager the receiver was registered with in
        // initData.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(syncReceiver);
    }

    private class SyncFavReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any other action is ignored and leaves the rows as they are.
            if (AppContext.INTENT_ACTION_SYNC_FAV.equals(action)) {
                refreshFavorites();
            }
        }
    }
}
