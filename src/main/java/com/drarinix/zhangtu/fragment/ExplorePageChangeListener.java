/*
 * Watches page changes on the explore ViewPager. Only selecting the page at index 1 has an effect:
 * it hides that tab's badge and sets the shared unread counter in AppContext to zero. Both scroll
 * callbacks are left empty.
 */
package com.drarinix.zhangtu.fragment;

import android.support.v4.view.ViewPager;

import com.drarinix.zhangtu.AppContext;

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
            AppContext.explore_fresh_unread = 0;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
