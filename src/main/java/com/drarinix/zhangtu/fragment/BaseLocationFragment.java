/*
 * Ties location and orientation updates to whether the page can be seen. onResume and showing the
 * page start the shared LocationHelper, register this fragment and ask for high accuracy. onPause
 * and hiding the page unregister it and drop the helper to low-power mode. Orientation listening
 * follows the same switches, but only when the subclass's isLocationRequired returns true.
 * resetOptions fills in the client options used for high-accuracy fixes.
 */
package com.drarinix.zhangtu.fragment;

import com.baidu.location.LocationClientOption;
import com.drarinix.zhangtu.location.LocationCallback;
import com.drarinix.zhangtu.location.LocationHelper;
import com.drarinix.zhangtu.utils.OrientationManager;

public abstract class BaseLocationFragment extends BaseFragment implements LocationCallback, OrientationManager.OrientationListener {

    /**
     * whether current page also listens for device orientation changes
     */
    protected abstract boolean isLocationRequired();

    @Override
    public void onResume() {
        super.onResume();
        if (isHidden()) {
            return; // a hidden page starts locating in onHiddenChanged, when it is shown
        }
        LocationHelper.getInstance().start(getActivity());
        LocationHelper.getInstance().addListener(this);
        LocationHelper.getInstance().startHighAccuracy(this);
        if(isLocationRequired()){
            OrientationManager.getInstance(getActivity()).startListening(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing mirrors hiding: the listener is removed before the helper switches to low power,
        // so a paused page no longer receives fixes.
        LocationHelper.getInstance().removeListener(this);
        LocationHelper.getInstance().setLowPowerMode();
        if(isLocationRequired()){
            OrientationManager.getInstance(getActivity()).stopListening(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            LocationHelper.getInstance().removeListener(this);
            LocationHelper.getInstance().setLowPowerMode();
            if(isLocationRequired()){
                OrientationManager.getInstance(getActivity()).stopListening(this);
            }
        } else {
            LocationHelper.getInstance().start(getActivity()); // restored hidden in a new process: onResume did not start it
            LocationHelper.getInstance().addListener(this);
            LocationHelper.getInstance().startHighAccuracy(this);
            if(isLocationRequired()){
                OrientationManager.getInstance(getActivity()).startListening(this);
            }
        }
    }

    @Override
    public void resetOptions(LocationClientOption option) {
        // A null option is left alone, and nothing is set.
        if (option != null) {
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
            option.setCoorType("gcj02");//可选，默认gcj02，设置返回的定位结果坐标系
            option.setOpenGps(true);//可选，默认false,设置是否使用gps
            option.setAddrType("details");
            // 10 * 1000 ms requests a new fix every 10 seconds.
            option.setScanSpan(10 * 1000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
            option.setIsNeedAddress(false);//可选，设置是否需要地址信息，默认不需要
            option.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
        }
    }

}
