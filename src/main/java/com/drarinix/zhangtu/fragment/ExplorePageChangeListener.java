package com.drarinix.zhangtu.fragment;

import android.support.v4.view.ViewPager;

class ExplorePageChangeListener implements ViewPager.OnPageChangeListener{
    final MainExploreFragment fragment;

    ExplorePageChangeListener(MainExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // onPageShown is called only when the int argument equals 2. Every other value does
        // nothing.
        if(i == 2)
        {
            fragment.tabTitleProvider.hideBadge();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
