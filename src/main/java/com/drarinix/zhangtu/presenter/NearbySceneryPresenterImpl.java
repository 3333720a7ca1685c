/*
 * Starts the nearby-scenery request on the io scheduler and delivers its result to
 * NearbySceneryCallback on the main thread.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.zhangtu.mode.MapApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.contract.ScenicListView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NearbySceneryPresenterImpl implements NearbySceneryPresenter {
    public ScenicListView view;

    public NearbySceneryPresenterImpl(ScenicListView view) {
        this.view = view;
    }

    @Override
    public void loadNearby(double latitude, double longitude) {
        String uid = SharedPreferencesUtil.getInstance().getUid();
        // A null or empty stored uid is sent as "0" rather than left out.
        if (TextUtils.isEmpty(uid)) {
            uid = "0";
        }
        // The flag is set before subscribing; the callback clears it on completion or on error.
        view.setScenicLoadingMore(true);
        MapApi.getAround(latitude, longitude, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NearbySceneryCallback(this));
    }
}
