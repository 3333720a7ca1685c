/*
 * Click handler that leaves the map for the full scenic list. It resets the map filter, then
 * passes ScenicListActivity a new ArrayList copy of the map's scenic list.
 */
package com.drarinix.zhangtu.fragment;

import android.view.View;

import com.drarinix.zhangtu.activity.ScenicListActivity;

import java.util.ArrayList;

class NearByScenicListClickListener implements View.OnClickListener{
    final MainNearByFragment fragment;

    NearByScenicListClickListener(MainNearByFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The reset runs first, so the list read on the next lines is taken after the filter is
        // cleared.
        fragment.mapView.resetFilter();
        //打开景点列表界面
        ArrayList scenics=new ArrayList<>();
        scenics.addAll(fragment.mapView.getScenicList());
        ScenicListActivity.luanch(fragment.getActivity(),scenics);
    }
}
