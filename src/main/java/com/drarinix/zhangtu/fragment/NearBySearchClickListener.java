/*
 * Click handler that resets the nearby map filter and then opens SearchActivity from the
 * fragment's host activity. NearByScenicListClickListener also resets the filter before it leaves
 * the map.
 */
package com.drarinix.zhangtu.fragment;

import android.view.View;

import com.drarinix.zhangtu.activity.SearchActivity;

class NearBySearchClickListener implements View.OnClickListener{
    final MainNearByFragment fragment;

    NearBySearchClickListener(MainNearByFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mapView.resetFilter();
        SearchActivity.luanch(fragment.getActivity());
    }
}
