/*
 * Shows the detail page of one scenic spot. The spot arrives as the "scenic" intent extra, and
 * initData builds a ScenicDetailPresenter around the inner ScenicDetailView callback and hands it
 * the whole intent. The presenter reports back through that callback, whose showScenic fills the
 * head, map, comment, recommendation, introduction, picture and footer sections on the UI thread,
 * hiding sections with too little data. All section views hold the same presenter, given to them
 * in bindPresenters before loading starts. The embedded map's lifecycle is forwarded from the
 * activity's own lifecycle callbacks.
 */
package com.drarinix.zhangtu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.baidu.location.BDLocation;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.ScenicInfo;
import com.drarinix.zhangtu.contract.SimplePoiScenicCallback;
import com.drarinix.zhangtu.location.LocationHelper;
import com.drarinix.core.net.CacheManager;
import com.drarinix.zhangtu.presenter.PoiEditView;
import com.drarinix.zhangtu.presenter.ScenicDetailPresenter;
import com.drarinix.zhangtu.utils.LocationConverter;
import com.drarinix.zhangtu.view.CngOperationView;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;
import com.drarinix.zhangtu.view.scenicdetail.ScenicDetailCommentView;
import com.drarinix.zhangtu.view.scenicdetail.ScenicDetailFooterbar;
import com.drarinix.zhangtu.view.scenicdetail.ScenicDetailHeadView;
import com.drarinix.zhangtu.view.scenicdetail.ScenicDetailIntroduceView;
import com.drarinix.zhangtu.view.scenicdetail.ScenicDetailMapView;
import com.drarinix.zhangtu.view.scenicdetail.ScenicDetailPicsView;
import com.drarinix.zhangtu.view.scenicdetail.ScenicDetailReCommendView;
import com.drarinix.zhangtu.view.scrollable.ObservableScrollView;
import com.drarinix.zhangtu.view.scrollable.ScrollColorUtil;

public class ScenicDetailActivity extends TransparentActivity implements View.OnClickListener {

    /**
     * putExtra only accepts the spot because Scenic is Serializable or Parcelable; initData later
     * passes this intent unchanged to presenter.loadFromIntent.
     */
    public static void luanch(Context context, Scenic scenic) {
        Intent intent = new Intent(context, ScenicDetailActivity.class);
        intent.putExtra("scenic", scenic);
        context.startActivity(intent);
    }

    ObservableScrollView scrollView;
    CngToolBar toolBar;
    ScenicDetailHeadView headView;
    private CngOperationView operationView;
    private ScenicDetailReCommendView poiRecommendView;
    private ScenicDetailMapView mapView;
    private ScenicDetailIntroduceView introduceView;
    ScenicDetailCommentView commentView;
    private ScenicDetailPicsView picsView;
    private ScenicDetailReCommendView aroundRecommendView;
    ScenicDetailFooterbar footerBar;
    private LoadingDialog2 loadingDialog;
    PoiEditView presenter;

    /**
     * Returned by getUIContext, so toasts raised from the callback use this activity as their
     * context.
     */
    private Context mContext;
    /**
     * Filled from the last known fix in initData and passed to the head and both recommendation
     * views; it stays null when LocationHelper has no last location.
     */
    private AMapLocation location;
    boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic_detail);
        mContext = this;
        // mapView is dereferenced right after setContentView, so initView must have assigned it by
        // this point; the bundle is the one onSaveInstanceState filled through saveMapState.
        mapView.createMap(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each activity callback forwards to the matching map call (create, resume, pause, save,
        // destroy), so the embedded map follows the activity's state.
        mapView.resumeMap();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before the map is torn down, so it does not stay attached to the
        // window of a destroyed activity.
        dismissLoaddingDialog();
        mapView.destroyMap();
        CacheManager.remove("scenic"); // the spot still due would reach the destroyed map
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.pauseMap();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.saveMapState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initView() {
        // Both recommendation sections are the same ScenicDetailReCommendView class; they differ
        // only by layout id and by the type argument later passed to bindData.
        toolBar = (CngToolBar) findViewById(R.id.toobar_title);
        toolBar.setLeftDrawableBack(R.drawable.shape_scenic_icon_bk);
        toolBar.setRightDrawableBack(R.drawable.shape_scenic_icon_bk);
        scrollView = (ObservableScrollView) findViewById(R.id.scrollview_scenicdetail);
        headView = (ScenicDetailHeadView) findViewById(R.id.secnicdetail_headpic);
        operationView = (CngOperationView) findViewById(R.id.secnicdetail_operation);
        poiRecommendView = (ScenicDetailReCommendView) findViewById(R.id.scenicdetail_poi);
        introduceView = (ScenicDetailIntroduceView) findViewById(R.id.scenicdetail_introduce);
        mapView = (ScenicDetailMapView) findViewById(R.id.scenicdetail_map);

        commentView = (ScenicDetailCommentView) findViewById(R.id.scenicdetail_comment);
        picsView = (ScenicDetailPicsView) findViewById(R.id.scenicdetail_pics);
        aroundRecommendView = (ScenicDetailReCommendView) findViewById(R.id.scenicdetail_recommend);
        footerBar = (ScenicDetailFooterbar) findViewById(R.id.scenicdetail_footerbar);

        // The dialog exists from here on, but show and dismiss still check for null so calls made
        // before initView do nothing.
        loadingDialog = new LoadingDialog2(this);
    }

    @Override
    public void initData() {
        // The toolbar colours are reset before any data arrives.
        settitlealphazero();
        initOperationView();
        // The presenter is made only once; the ScenicDetailView passed to it is its only way back
        // into this activity.
        if (presenter == null)
            presenter = new ScenicDetailPresenter(new ScenicDetailView());
        // Must run after the presenter exists, otherwise every section view would be handed null.
        bindPresenters();
        // Results come back through ScenicDetailView, whose showScenic binds the sections.
        presenter.loadFromIntent(getIntent());
        // The last fix comes as a BDLocation and is converted to the AMapLocation type the section
        // views take.
        BDLocation aMapLocation = LocationHelper.getInstance().getLastLocation();
        if (aMapLocation != null) {
            location = LocationConverter.toAMapLocation(aMapLocation);
        }
    }

    /**
     * Fills the four operation slots in order with an icon and a label; taps reach the listener
     * registered in setListener.
     */
    private void initOperationView() {
        operationView.setOperation1(R.drawable.image_scenic_detail_pois, "景点");
        operationView.setOperation2(R.drawable.image_scenic_detail_pics, "图片");
        operationView.setOperation3(R.drawable.image_scenic_detail_comment, "点评");
        operationView.setOperation4(R.drawable.image_scenic_detail_intro, "介绍");
    }

    private void bindPresenters() {
        picsView.setScenicDetailPresenter(presenter);
        commentView.setScenicDetailPresenter(presenter);
        mapView.setScenicDetailPresenter(presenter);
        poiRecommendView.setScenicDetailPresenter(presenter);
        aroundRecommendView.setScenicDetailPresenter(presenter);
        introduceView.setScenicDetailPresenter(presenter);
        headView.setmPresenter(presenter);
    }

    @Override
    public void setListener() {
        toolBar.setLeftListener(this);
        toolBar.setRightListener(this);
        // Scroll and operation-bar events go to helper classes built with this activity;
        // setTitleAlpha is package-visible, so classes in this package can call it.
        scrollView.setScrollViewCallbacks(new ScenicDetailScrollListener(this));
        operationView.setOnOperationClickListener(new ScenicDetailOperationListener(this));
    }

    @Override
    public void onClick(View v) {
        // Only the two toolbar menus are handled; any other id falls through the switch with no
        // effect.
        switch (v.getId()) {
            case R.id.layout_left_menu:
                finish();
                break;
            case R.id.layout_right_menu:
                // The right toolbar button opens navigation to the spot (true picks the spot's place).
                presenter.setPhotoEnabled(true);
                break;
        }
    }


    /**
     * One alpha value is applied to the primary-colour background and to the white title and
     * subtitle, so the bar and its text change together.
     */
    void setTitleAlpha(float alpha) {
        toolBar.setBackgroundColor(ScrollColorUtil.getColorWithAlpha(alpha, getResources().getColor(R.color.colorPrimary)));
        toolBar.setSubTitleTextColor(ScrollColorUtil.getColorWithAlpha(alpha, getResources().getColor(R.color.color_white)));
        toolBar.setTitleTextColor(ScrollColorUtil.getColorWithAlpha(alpha, getResources().getColor(R.color.color_white)));
    }

    /**
     * Callback handed to the presenter; it turns presenter events into updates on this activity's
     * view fields, so it relies on initView having assigned them.
     */
    class ScenicDetailView extends SimplePoiScenicCallback {
        final ScenicDetailActivity activity = ScenicDetailActivity.this;


        @Override
        public void showScenic(ScenicInfo scenicInfo) {
            // runOnUiThread lets the presenter call this from any thread: on the UI thread the
            // block runs at once, otherwise it is queued. Base info is bound first, so the toolbar
            // title and address are set before the other sections.
            runOnUiThread(() -> {
                bindBaseInfo(scenicInfo);
                showMapPoi(scenicInfo);
                showComments(scenicInfo);
                showPoiRecommend(scenicInfo);
                showIntroduce(scenicInfo);
                showPics(scenicInfo);
                showAroundRecommend(scenicInfo);
                bindFooter(scenicInfo);
            });
        }

        void bindFooter(ScenicInfo scenicInfo) {
            // The footer is only updated when scenic_info is present; otherwise it keeps whatever
            // it showed before.
            if (scenicInfo != null && scenicInfo.scenic_info != null)
                footerBar.setData(scenicInfo);
        }

        @Override
        public void showToastMessage(String message, int resourceId) {
            runOnUiThread(() -> {
                // An exception from making or showing the toast is printed instead of escaping the
                // UI-thread runnable.
                try {
                    Toast.makeText(getUIContext(), message, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        @Override
        public Context getUIContext() {
            return mContext;
        }

        @Override
        public void showLoaddingDialog() {

            // The isShowing check stops repeated calls from showing the dialog again while it is
            // already up.
            if (loadingDialog != null && !loadingDialog.isShowing())
                loadingDialog.show();
        }

        @Override
        public void hideLoaddingDialog() {
            // Shares the same guarded dismiss as onDestroy.
            dismissLoaddingDialog();
        }

        final void bindBaseInfo(ScenicInfo scenicInfo) {
            // Title and address need scenic_info, but the alpha reset and headView.setData run for
            // any input, including a null ScenicInfo.
            if (scenicInfo != null && scenicInfo.scenic_info != null) {
                showSearchHint(scenicInfo.scenic_info.scenic_name);
                setAddress(scenicInfo.scenic_info.scenic_addr);
            }
            refreshTitleAlpha();
            headView.setData(scenicInfo, location);
        }

        final void showMapPoi(ScenicInfo scenicInfo) {
            // Centres the map on the spot's latitude and longitude through addPoiOverlay, and only
            // when scenic_info exists.
            if (scenicInfo != null && scenicInfo.scenic_info != null)
                addPoiOverlay(
                        scenicInfo.scenic_info.scenic_lat,
                        scenicInfo.scenic_info.scenic_lng,
                        scenicInfo.scenic_info.scenic_type);
        }

        final void showPics(ScenicInfo scenicInfo) {

            // Shown only with at least one picture; a missing or empty list sets the section to
            // GONE.
            if (scenicInfo != null && scenicInfo.pics != null && scenicInfo.pics.size() > 0) {
                picsView.setPics(scenicInfo.pics, true);
                picsView.setVisibility(View.VISIBLE);
            } else
                picsView.setVisibility(View.GONE);
        }

        final void showPoiRecommend(ScenicInfo scenicInfo) {
            // Needs scenic_info and at least two recommended items. One item hides the section,
            // two or more show it, and it is bound with type 0 and scenic_poi_cnt as the last
            // argument.
            if (scenicInfo != null && scenicInfo.scenic_info != null && scenicInfo.poi_recomm != null &&
                    scenicInfo.poi_recomm.size() >= 2) {
                poiRecommendView.setVisibility(View.VISIBLE);
                poiRecommendView.bindData(getString(R.string.recommendview_name_recommend),
                        scenicInfo.poi_recomm, 0, location, scenicInfo.scenic_info.scenic_poi_cnt);
            } else
                poiRecommendView.setVisibility(View.GONE);
        }

        final void showIntroduce(ScenicInfo scenicInfo) {
            // Hidden when there is no scenic_info or when its description is null or empty, since
            // TextUtils.isEmpty covers both cases.
            if (scenicInfo == null ||
                    scenicInfo.scenic_info == null ||
                    TextUtils.isEmpty(scenicInfo.scenic_info.scenic_desc))
                introduceView.setVisibility(View.GONE);
            else {
                introduceView.setVisibility(View.VISIBLE);
                introduceView.setdata(scenicInfo.scenic_info);
            }
        }

        final void showComments(ScenicInfo scenicInfo) {
            // post defers updateScrollY until after the current UI message, and the scroll offset
            // is read at that later moment, not when setdata runs.
            if (scenicInfo.hasComment()) {
                commentView.setdata(scenicInfo);
                commentView.post(() -> commentView.updateScrollY(scrollView.getCurrentScrollY()));
                commentView.setVisibility(View.VISIBLE);
            } else
                commentView.setVisibility(View.GONE);
        }

        final void showAroundRecommend(ScenicInfo scenicInfo) {
            // Like showPoiRecommend it needs at least two items, but it does not need scenic_info;
            // it binds with type 1 and 0 as the last argument.
            if (scenicInfo != null && scenicInfo.scenic_around != null &&
                    scenicInfo.scenic_around.size() >= 2) {
                aroundRecommendView.setVisibility(View.VISIBLE);
                aroundRecommendView.bindData(getString(R.string.recommendview_name_Circum),
                        scenicInfo.scenic_around, 1, location, 0);
            } else
                aroundRecommendView.setVisibility(View.GONE);
        }

        @Override
        public void showSearchHint(String title) {
            toolBar.setTitle(title);
        }

        public void setAddress(String address) {
            // The subtitle is the address label string followed directly by the address.
            toolBar.setSubTitle(getString(R.string.str_scenic_address) + address);
        }

        @Override
        public void clearResults() {
            // The scroll to the top is posted to the scroll view with a 100 ms delay, so it runs
            // later on the UI thread instead of during this call.
            scrollView.postDelayed(() -> scrollView.scrollTo(0, 0), 100);
        }

        public void refreshTitleAlpha() {
            settitlealphazero();
        }
    }

    public void addPoiOverlay(double lat, double lng, String tag) {
        // Moves the map view to the given point through showLocation, with its flag set to true.
        mapView.showLocation(lat, lng, true);
    }

    public void dismissLoaddingDialog() {
        // Checking isShowing makes a second call harmless, as happens when both hideLoaddingDialog
        // and onDestroy run.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    public void settitlealphazero() {
        // Runs ScenicDetailResetRunnable on the UI thread: immediately when already there, as from
        // initData, and queued otherwise.
        runOnUiThread(new ScenicDetailResetRunnable(this));
    }
}
