/*
 * Runs AMap turn-by-turn navigation in a full-screen AMapNaviView, in simulated mode by default or
 * in GPS mode when the "isemulator" extra is false. onCreate reads the extras, binds the view and
 * starts navigation once. onPause stops navigation, and onDestroy ends the analytics session begun
 * in initNavi.
 */
package com.drarinix.zhangtu.activity;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.manager.AnalyticsManager;

/**
 * 简单导航界面：根据传入参数启动模拟导航或 GPS 导航
 */
public class SimpleNaviActivity extends Activity implements AMapNaviViewListener {
    private AMapNaviView naviView;
    /**
     * Stays true when there is no extras bundle or it has no "isemulator" key.
     */
    private boolean isEmulator = true;
    private int activityIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simplenavi);
        readExtras(getIntent().getExtras());
        initNavi(savedInstanceState);
    }

    private void readExtras(Bundle bundle) {
        if (bundle != null) {
            isEmulator = bundle.getBoolean("isemulator", true);
            // getInt yields 0 when the key is absent, replacing the -1 default.
            activityIndex = bundle.getInt("activityindex");
        }

    }

    private void initNavi(Bundle savedInstanceState) {
        naviView = (AMapNaviView) findViewById(R.id.simplenavimap);
        // The view needs onCreate before it can draw; its lifecycle is forwarded in onResume,
        // onPause, onSaveInstanceState and onDestroy.
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);
        AnalyticsManager.get(this).startSession();
        if (isEmulator) {
            // The speed is set before starting, so it applies from the first simulated step.
            AMapNavi.getInstance(this).setEmulatorNaviSpeed(100);
            AMapNavi.getInstance(this).startNavi(AMapNavi.EmulatorNaviMode);
        } else {
            AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);
        }
    }

    @Override
    public void onNaviCancel() {
        // Finishing also passes through onPause, which stops navigation.
        finish();
    }

    @Override
    public void onNaviSetting() {
    }

    @Override
    public void onNaviMapMode(int isLock) {
    }

    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        naviView.onSaveInstanceState(outState);
    }


    @Override
    public void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        naviView.onPause();
        //离开界面时停止导航
        AMapNavi.getInstance(this).stopNavi();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        naviView.onDestroy();
        AnalyticsManager.get(this).endSession();
    }

    @Override
    public void onLockMap(boolean isLock) {

    }
}
