package com.drarinix.zhangtu.fragment;

import android.support.v4.view.ViewPager;

import com.drarinix.lib.server.zhangtu.bean.Scenic;

/**
 * Pager callbacks of PoiBrowseFragment: the page shown marks its scenic or poi on the map.
 */
class PagerChangeListener implements ViewPager.OnPageChangeListener {
    final PoiBrowseFragment fragment;

    PagerChangeListener(PoiBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The pager holds scenics when they were given, pois otherwise.
        Scenic scenic = fragment.pagerView.getScenic(position);
        if (scenic != null) {
            fragment.mapView.setCheckedMarker(scenic);
        } else {
            fragment.mapView.setCheckedMarker(fragment.pagerView.getPoi(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
