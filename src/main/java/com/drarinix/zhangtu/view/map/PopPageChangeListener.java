/*
 * Keeps a MapPopView in step with its pager. On each page selection it reports the selected
 * adapter item and position to the pop's listener, if any, then sets the two arrow buttons. Scroll
 * callbacks are ignored.
 */
package com.drarinix.zhangtu.view.map;

import android.support.v4.view.ViewPager;

class PopPageChangeListener implements ViewPager.OnPageChangeListener {

    final MapPopView popView;

    PopPageChangeListener(MapPopView popView) {
        this.popView = popView;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (popView.listener != null)
            popView.listener.onItemChecked(popView.adapter.getItemAt(position), position);
        // With 3 pages, position 0 turns the left arrow off and the right arrow on. Position 2
        // turns the left arrow on and the right arrow off.
        if (position == 0) {
            popView.leftArrow.setEnabled(false);
        } else {
            popView.leftArrow.setEnabled(true);
        }

        // Right arrow is off when position equals adapter.getCount() minus 1. When that value is 1, both
        // arrows are off.
        if (position == popView.adapter.getCount() - 1) {
            popView.rightArrow.setEnabled(false);
        } else {
            popView.rightArrow.setEnabled(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
