/*
 * Shows the points of interest of the scenic area passed in the launch intent, on a map with a
 * list that can be toggled over it. The base class's initView, initData and setListener fill the
 * fields and wire the toolbar and map filter. PoiMapPresenterImpl drives the screen through the
 * MapView2 methods. Those methods, and the location and orientation callbacks, wrap each update in
 * a small runnable that holds this activity and pass it to runOnUiThread, so they may be called
 * from any thread. Map lifecycle events are forwarded to mapView.
 */
package com.drarinix.zhangtu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.baidu.location.BDLocation;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.PoiAdapter;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.Tag;
import com.drarinix.zhangtu.contract.MapView2;
import com.drarinix.zhangtu.presenter.PoiMapPresenterImpl;
import com.drarinix.zhangtu.presenter.TagSelectView;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;
import com.drarinix.zhangtu.view.SpaceItemDecoration;
import com.drarinix.zhangtu.view.map.PoiMapView;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

public class ScenicPoiListActivity extends BaseLocationActivity implements View.OnClickListener, MapView2 {
    private CngToolBar toolBar;
    TagSelectView presenter;
    PoiMapView mapView;
    LoadingDialog2 loadingView;
    PageRecyclerView poiRecyclerView;
    PoiAdapter poiAdapter;

    /**
     * showMap chooses the starting mode: true starts with the list hidden and only the map
     * visible, false starts with the list shown.
     */
    public static void launch(Context context, Scenic scenic, boolean showMap) {
        Intent intent = new Intent(context, ScenicPoiListActivity.class);
        intent.putExtra("scenic", scenic);
        intent.putExtra("showMap", showMap);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_map);
        // mapView is assigned only in initView, so this call needs initView to have run by the
        // time setContentView returns.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view writes its own state into the same bundle that onCreate later hands back to
        // mapView.onCreate.
        mapView.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // presenter stays null when the scenic extra was missing and initData finished the
        // activity early.
        if (presenter != null) {
            presenter.hideLoading();
            presenter = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1001 returns one chosen Tag. Both the map label and the presenter receive it, so
        // the label and the filtered points stay in step.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            Tag orgtag = (Tag) data.getSerializableExtra("sigleselecttag");
            mapView.setTagMessage(orgtag);
            presenter.onTagClick(orgtag);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initView() {
        toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
        loadingView = new LoadingDialog2(this);
        mapView = (PoiMapView) findViewById(R.id.poiMapView);
        poiRecyclerView = (PageRecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        // Without a scenic there is nothing to load, so the activity finishes before any
        // presenter, adapter or list setup.
        Scenic scenic = (Scenic) getIntent().getSerializableExtra("scenic");
        if (scenic != null) {
            presenter = new PoiMapPresenterImpl(this, scenic);
            presenter.showLoading();
            toolBar.setSubTitle(scenic.scenic_name);

            poiAdapter = new PoiAdapter(this);
            poiRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            poiRecyclerView.addItemDecoration(new SpaceItemDecoration((int) DisplayUtil.dpToPx(this, 8)));
            poiRecyclerView.setAdapter(poiAdapter);

            // The right icon always shows the mode a tap switches to: the menu icon while the list
            // is hidden and the map icon while it is shown. onClick keeps this pairing.
            if (getIntent().getBooleanExtra("showMap", false)) {
                // INVISIBLE keeps the list laid out, so getWidth in showList returns its real
                // width for the animation pivot.
                poiRecyclerView.setVisibility(View.INVISIBLE);
                toolBar.setRightImageView(R.drawable.icon_menu);
            } else {
                poiRecyclerView.setVisibility(View.VISIBLE);
                toolBar.setRightImageView(R.drawable.icon_map);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void setListener() {
        toolBar.setLeftListener(this);
        toolBar.setRightListener(this);

        // Tag filter choices made on the map go to ScenicPoiTagListener, which holds this
        // activity.
        mapView.setFilterPoiListener(new ScenicPoiTagListener(this));
    }

    @Override
    public boolean isRecommendCheck() {
        return mapView.isRecommendChecked();
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void animateMapStatus(LatLng latLng, float zoom) {
        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(new ScenicPoiMoveCameraRunnable(this, latLng, zoom));
    }

    @Override
    public void animateMapStatus(LatLngBounds latLngBounds) {
        runOnUiThread(new ScenicPoiBoundsRunnable(this, latLngBounds));
    }

    @Override
    public void showLoading() {
        runOnUiThread(new ScenicPoiShowDialogRunnable(this));
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new ScenicPoiDismissDialogRunnable(this));
    }

    @Override
    public void toastMessage(String message, int level) {

    }

    @Override
    public void addPoiItem(List<Poi> poiList) {
        runOnUiThread(new ScenicPoiLoadRunnable(this, poiList));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left_menu:
                finish();
                break;
            case R.id.layout_right_menu:
                // The current visibility decides the direction. The icon changes right away, even
                // though hiding only finishes after the 200 ms animation.
                if (poiRecyclerView.getVisibility() == View.VISIBLE) {
                    hiddenList();
                    toolBar.setRightImageView(R.drawable.icon_menu);
                } else {
                    showList();
                    toolBar.setRightImageView(R.drawable.icon_map);
                }
                break;
        }
    }

    public void showList() {
        // The guard makes a repeat call a no-op while the list is already visible.
        if (poiRecyclerView.getVisibility() != View.VISIBLE) {
            poiRecyclerView.setVisibility(View.VISIBLE);
            poiRecyclerView.clearAnimation();
            // grow the list out of the top right corner
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(poiRecyclerView, "scaleX", 0.2f, 1f),
                    ObjectAnimator.ofFloat(poiRecyclerView, "scaleY", 0.2f, 1f),
                    ObjectAnimator.ofFloat(poiRecyclerView, "pivotX", poiRecyclerView.getWidth()),
                    ObjectAnimator.ofFloat(poiRecyclerView, "pivotY", 0f),
                    ObjectAnimator.ofFloat(poiRecyclerView, "alpha", 0.5f, 1.0f));
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.setDuration(200).start();
        }
    }

    public void hiddenList() {
        // This method never changes visibility itself. Whatever happens after the shrink is left
        // to the listener added below.
        if (poiRecyclerView.getVisibility() == View.VISIBLE) {
            poiRecyclerView.clearAnimation();
            // shrink the list into the top right corner
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(poiRecyclerView, "scaleX", 1f, 0.2f),
                    ObjectAnimator.ofFloat(poiRecyclerView, "scaleY", 1f, 0.2f),
                    ObjectAnimator.ofFloat(poiRecyclerView, "pivotX", poiRecyclerView.getWidth()),
                    ObjectAnimator.ofFloat(poiRecyclerView, "pivotY", 0f),
                    ObjectAnimator.ofFloat(poiRecyclerView, "alpha", 1.0f, 0.5f));
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.setDuration(200).start();
            // The listener is added after start(). Because the animation runs over later frames,
            // it still receives the end of the run.
            animatorSet.addListener(new ScenicPoiAnimListener(this));
        }
    }

    @Override
    public void onLocationChanged(BDLocation location) {
        // Location fixes arrive from the Baidu location callback and are applied to the map inside
        // the runnable on the UI thread.
        runOnUiThread(new ScenicPoiLocationRunnable(this, location));
    }

    @Override
    public void onOrientationChanged(float x) {
        runOnUiThread(new ScenicPoiSensorRunnable(this, x));
    }
}
