package com.drarinix.zhangtu.fragment;

import android.support.v4.view.ViewPager;

class ExplorePageChangeListener implements ViewPager.e{
    final MainExploreFragment fragment;

    ExplorePageChangeListener(MainExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int i, float v, int i2) {

    }

    @Override
    public void a(int i) {
        // onPageShown is called only when the int argument equals 2. Every other value does
        // nothing.
        if(i == 2)
        {
            fragment.tabTitleProvider.onPageShown();
        }
    }

    @Override
    public void b(int i) {

    }
}
