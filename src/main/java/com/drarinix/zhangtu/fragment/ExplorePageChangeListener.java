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
        // Opening the Fresh tab (position 1) hides its badge. Every other value does nothing.
        if(i == 1)
        {
            fragment.tabTitleProvider.hideBadge();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
