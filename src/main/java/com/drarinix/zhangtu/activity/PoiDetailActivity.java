/*
 * Shows the detail page of one point of interest. The page is built from a header, operation
 * buttons, a map, an introduction, comments, pictures, a recommendation list and a footer bar.
 * initData builds a ScenicDetailPresenter around the inner PoiDetailCallback, hands that presenter
 * to each section view, and lets it read the launching intent. The presenter reports back through
 * the callback, whose showPoi passes the data to a runnable on the UI thread, and whose update
 * methods each fill or hide one section. The map view's create, resume, pause and destroy calls
 * and its state saving are tied to the matching activity lifecycle methods.
 */
package com.drarinix.zhangtu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.baidu.location.BDLocation;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.PoiInfo;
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

/**
 * 景点详情
 */
public class PoiDetailActivity extends BaseBackActivity implements View.OnClickListener {
    private Context context;
    ObservableScrollView scrollView;
    CngToolBar toolBar;
    ScenicDetailHeadView headView;
    private CngOperationView operationView;
    private ScenicDetailMapView mapView;
    private ScenicDetailIntroduceView introduceView;
    ScenicDetailCommentView commentView;
    private ScenicDetailPicsView picsView;
    private ScenicDetailReCommendView recommendView;
    ScenicDetailFooterbar footerBar;
    private LoadingDialog2 mySimPleDialog;
    PoiEditView presenter;
    /**
     * Stays null when the location helper has no last fix. The null is then passed as-is to the
     * header and the recommendation list.
     */
    private AMapLocation mLocation;//当前位置
    boolean ready = false;

    public static void luanch(Context ctx, Poi poi){
        Intent intent = new Intent(ctx, PoiDetailActivity.class);
        // The Poi is stored under the "poi" key of the intent, which initData later hands to the
        // presenter.
        intent.putExtra("poi",poi);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic_point_detail);
        context = this;
        // mapView is assigned only in initView, so this call relies on initView having already run
        // by this point. The saved bundle lets the map restore its own state.
        mapView.createMap(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // presenter is created in initData and must exist here. Header images are reset on every
        // resume once poi info has loaded.
        if(presenter.getPoiInfo() != null){
            headView.setImages(presenter.getPoiInfo().poi_info.poi_imgs);
        }
        mapView.resumeMap();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The header is refreshed and the dialog dismissed before the map is destroyed.
        headView.refresh();
        dismissLoadDialog();
        mapView.destroyMap();
        CacheManager.remove("scenicpoint"); // the point still due would reach the destroyed map
    }

    @Override
    protected void onPause() {
        super.onPause();
        headView.refresh();
        mapView.pauseMap();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存地图状态
        mapView.saveMapState(outState);
    }

    @Override
    public void initView() {
        toolBar = (CngToolBar) findViewById(R.id.toolbar);
        toolBar.setLeftDrawableBack(R.drawable.shape_scenic_icon_bk);
        toolBar.setRightDrawableBack(R.drawable.shape_scenic_icon_bk);
        scrollView = (ObservableScrollView) findViewById(R.id.scrollview_scenic_detail);
        mySimPleDialog = new LoadingDialog2(this);
        headView = (ScenicDetailHeadView) findViewById(R.id.secnicdetail_headpic);//头部
        operationView = (CngOperationView) findViewById(R.id.secnicdetail_operation);//照片、评价、介绍
        mapView = (ScenicDetailMapView) findViewById(R.id.scenicdetail_map);
        introduceView = (ScenicDetailIntroduceView) findViewById(R.id.scenicdetail_introduce);
        commentView = (ScenicDetailCommentView) findViewById(R.id.scenicdetail_comment);
        picsView = (ScenicDetailPicsView) findViewById(R.id.scenicdetail_pics);
        recommendView = (ScenicDetailReCommendView) findViewById(R.id.scenicdetail_recommend);
        footerBar = (ScenicDetailFooterbar) findViewById(R.id.scenicdetail_footerbar);
    }

    @Override
    public void initData() {
        settitlealphazero();
        initOperationButtons();
        // The presenter is created only once, so calling initData again reuses it and its loaded
        // data.
        if(presenter == null){
            presenter = new ScenicDetailPresenter(new PoiDetailCallback());
        }
        // Binding comes before saveFromIntent, so every section view already holds the presenter
        // when the poi is read from the intent.
        bindPresenter();
        presenter.saveFromIntent(getIntent());
        // The last Baidu fix is converted to an AMapLocation, because the header and
        // recommendation views take that type.
        BDLocation b = LocationHelper.getInstance().getLastLocation();
        if(b != null){
            mLocation = LocationConverter.toAMapLocation(b);
        }
    }

    private void initOperationButtons(){
        operationView.setOperation1(R.drawable.image_scenic_detail_pics,"\u56fe\u7247");
        operationView.setOperation2(R.drawable.image_scenic_detail_comment,"\u70b9\u8bc4");
        operationView.setOperation3(R.drawable.image_scenic_detail_intro,"\u4ecb\u7ecd");
    }

    private void bindPresenter(){
        // All six section views share this one presenter instance.
        picsView.setScenicDetailPresenter(presenter);
        mapView.setScenicDetailPresenter(presenter);
        commentView.setScenicDetailPresenter(presenter);
        recommendView.setScenicDetailPresenter(presenter);
        introduceView.setScenicDetailPresenter(presenter);
        headView.setmPresenter(presenter);
    }

    @Override
    public void setListener() {
        findViewById(R.id.layout_right_menu).setOnClickListener(this);
        toolBar.setLeftListener(this);
        toolBar.setRightListener(this);
        scrollView.setScrollViewCallbacks(new PoiDetailScrollListener(this));
        operationView.setOnOperationClickListener(new PoiDetailOperationListener(this));
    }

    @Override
    public void onClick(View v){
        // The left menu closes the page. The right menu only switches off the presenter's photo
        // flag.
        switch (v.getId()){
            case R.id.layout_left_menu:
                finish();
                break;
            case R.id.layout_right_menu:
                presenter.setPhotoEnabled(false);
                break;
        }
    }

    class PoiDetailCallback extends SimplePoiScenicCallback{
        /**
         * Lets code that holds only this callback reach the enclosing activity.
         */
        final PoiDetailActivity activity = PoiDetailActivity.this;


        @Override
        public void showPoi(PoiInfo data) {
            // The presenter may call this off the main thread, so the data is bound inside a
            // runnable run on the UI thread.
            runOnUiThread(new PoiDetailBindRunnable(this, data));
        }

        final void updateFooter(PoiInfo info){
            // The footer is left unchanged when the info or its poi_info is null.
            if(info != null && info.poi_info != null){
                footerBar.setData(info);
            }
        }

        @Override
        public void showToastMessage(final String msg, final int duration) {
            runOnUiThread(new PoiDetailToastRunnable(this, msg, duration));
        }

        @Override
        public Context getUIContext() {
            return context;
        }

        @Override
        public void showLoaddingDialog() {
            // A dialog that is already showing is not shown again, so repeated load starts stack
            // nothing.
            if(mySimPleDialog != null && !mySimPleDialog.isShowing()) {
                mySimPleDialog.show();
            }
        }

        @Override
        public void hideLoaddingDialog() {
            dismissLoadDialog();
        }

        @Override
        public void showSearchHint(String title) {
            toolBar.setTitle(title);
        }

        public void setSubTitleAddress(String subTitle){
            // The subtitle is the address label resource followed by the given name; updateHead
            // passes the scenic name here.
            toolBar.setSubTitle(getString(R.string.str_scenic_address)+subTitle);
        }

        @Override
        public void clearResults(){
            // The runnable is posted on the scroll view with a 100 ms delay rather than run at
            // once.
            scrollView.postDelayed(new PoiDetailScrollToTopRunnable(this),100);
        }

        public void resetTitleAlpha(){
            settitlealphazero();
        }

        /**
         * 更新顺道嗨列表
         */
        final void updateRecommend(PoiInfo data) {
            // The list shows only with at least two entries. For example, way_poi with 1 item
            // hides the view, and with 2 items it shows them.
            if(data != null && data.way_poi != null && data.way_poi.size() >= 2){
                recommendView.setVisibility(View.VISIBLE);
                recommendView.bindData(getString(R.string.recommendview_name_schundau),data.way_poi,2,mLocation,0);
            }else{
                recommendView.setVisibility(View.GONE);
            }
        }

        /**
         * The pictures section is hidden when the list is null or empty.
         */
        final void updatePics(PoiInfo data){
            if(data != null && data.pics != null && data.pics.size() > 0){
                picsView.setPics(data.pics,false);
                picsView.setVisibility(View.VISIBLE);
            }else{
                picsView.setVisibility(View.GONE);
            }
        }

        /**
         * 更新头部
         */
        final void updateHead(PoiInfo data) {
            // Unlike the other update methods there are no null checks, so data and data.poi_info
            // must be non-null. The title alpha is reset after the titles change.
            showSearchHint(data.poi_info.poi_name);
            setSubTitleAddress(data.poi_info.scenic_name);
            resetTitleAlpha();
            headView.setData(data,mLocation);
        }

        final void updateIntroduce(PoiInfo info){
            // The introduction shows only when poi_description is non-empty. A null or empty
            // string hides the section.
            if(info != null && info.poi_info != null && !TextUtils.isEmpty(info.poi_info.poi_description)){
                introduceView.setVisibility(View.VISIBLE);
                introduceView.setdata(info);
            }else{
                introduceView.setVisibility(View.GONE);
            }
        }

        /**
         *更新评论内容
         */
        final void updateComment(PoiInfo data) {
            // data must be non-null here. The collapse runnable is posted to the comment view, so
            // it runs on the UI thread after setdata's changes.
            if (data.hasComment()) {
                commentView.setdata(data);
                commentView.post(new PoiDetailCollapseRunnable(this));
                commentView.setVisibility(View.VISIBLE);
            } else {
                commentView.setVisibility(View.GONE);
            }
        }

        /**
         *更新地图
         */
        final void updateMap(PoiInfo data) {
            if(data != null && data.poi_info != null){
                // The tag id is passed along with the coordinates of the poi.
                addPoiOverlay(data.poi_info.poi_lat, data.poi_info.poi_lng,data.poi_info.poi_tag_id);
            }
        }
    }

    public void addPoiOverlay(double poi_lat, double poi_lng, String s){
        // Only the coordinates reach the map, and false is passed as showLocation's third
        // argument.
        mapView.showLocation(poi_lat,poi_lng,false);
    }

    /**
     * 根据alpha 更新toolbar颜色
     */
    void updateToolbarAlpha(float alpha) {
        // The same alpha is applied to the background and to both text colours, so they change
        // together.
        toolBar.setBackgroundColor(ScrollColorUtil.applyAlpha(alpha, getResources().getColor(R.color.colorPrimary)));
        toolBar.setTitleTextColor(ScrollColorUtil.applyAlpha(alpha, getResources().getColor(R.color.color_white)));
        toolBar.setSubTitleTextColor(ScrollColorUtil.applyAlpha(alpha, getResources().getColor(R.color.color_white)));
    }

    /**
     * 隐藏对话框
     */
    public void dismissLoadDialog() {
        // This does nothing unless the dialog is showing, so both onDestroy and hideLoaddingDialog
        // can call it without a second dismiss.
        if (mySimPleDialog != null && mySimPleDialog.isShowing()) {
            mySimPleDialog.dismiss();
        }
    }

    public void settitlealphazero(){
        // Called from initData and again after each header update, so the toolbar is set back to
        // its starting alpha whenever a new poi is shown.
        runOnUiThread(new PoiDetailResetOffsetRunnable(this));
    }
}
