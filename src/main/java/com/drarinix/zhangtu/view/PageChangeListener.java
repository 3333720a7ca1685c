/*
 * Keeps a CngFocusView's current page and dot indicator in step with its ViewPager. When the
 * adapter loops, it also moves the pager off the edge copies once scrolling stops.
 */
package com.drarinix.zhangtu.view;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final CngFocusView focusView;

    PageChangeListener(CngFocusView cngFocusView) {
        focusView = cngFocusView;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // The page index is stored before the dots are refreshed.
        focusView.currentPage = i;
        focusView.updateDots();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // In loop mode, jump from the edge copies back to the real pages once scrolling stops
        if (focusView.adapter.isLooping() && i == 0) {
            // Example with 5 adapter items, real pages 1 to 3: stopping on 0 jumps to 3 and
            // stopping on 4 jumps to 1, both without animation so the jump is not seen.
            if (focusView.currentPage == 0) {
                focusView.viewPager.setCurrentItem(focusView.adapter.getCount() - 2, false);
            } else if (focusView.currentPage == focusView.adapter.getCount()-1) {
                focusView.viewPager.setCurrentItem(1, false);
            }
        }
    }
}
