/*
 * Opens the detail screen for a MapPopItemFragment's item: a scenic detail when isScenic is set,
 * otherwise a point detail. The fragment's poi is cast to Scenic or to Poi according to that flag,
 * so the two must agree or the cast throws ClassCastException.
 */
package com.drarinix.zhangtu.view.map;

import android.view.View;

import com.drarinix.zhangtu.activity.PoiDetailActivity;
import com.drarinix.zhangtu.activity.ScenicDetailActivity;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;

class PopItemClickListener implements View.OnClickListener {

    final MapPopItemFragment fragment;

    PopItemClickListener(MapPopItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isScenic) {
            ScenicDetailActivity.luanch(fragment.getActivity(), (Scenic) fragment.poi);
        } else {
            PoiDetailActivity.luanch(fragment.getActivity(), (Poi) fragment.poi);
        }
    }
}
