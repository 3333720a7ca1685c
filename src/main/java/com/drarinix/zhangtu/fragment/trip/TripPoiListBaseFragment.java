/*
 * Base for screens that read a trip's place list from the host activity: listener is set on attach
 * only when the host implements TripPoiStore, stays null otherwise, and is cleared on detach.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.app.Activity;

import com.drarinix.zhangtu.fragment.BaseFragment;
import com.drarinix.zhangtu.presenter.TripPoiStore;

public abstract class TripPoiListBaseFragment extends BaseFragment {
    protected TripPoiStore listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof TripPoiStore) {
            listener = (TripPoiStore) activity;
        }
    }

    @Override
    public void onDetach() {
        if (listener != null) {
            listener = null;
        }
        super.onDetach();
    }
}
