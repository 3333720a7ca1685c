/*
 * Keeps the head view's currentPosition and dot indicator in step with the selected pager page.
 * When the adapter loops, it also moves the pager off its two end pages once scrolling settles.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.support.v4.view.ViewPager;

class HeadPageChangeListener implements ViewPager.OnPageChangeListener{
    final ScenicDetailHeadView headView;

    HeadPageChangeListener(ScenicDetailHeadView headView){
        this.headView = headView;
    }
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        headView.currentPosition = i;
        headView.updateDots();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // wrap around between the first and last pages for endless paging
        if(headView.pagerAdapter.isLooping()){
            // The jump happens only at idle and without animation, so a swipe in progress is not
            // cut short. With a count of 5, settling on 0 jumps to 3 and settling on 4 jumps to 1.
            if(i == ViewPager.SCROLL_STATE_IDLE){
                if(headView.currentPosition == 0){
                    headView.autoScrollPager.setCurrentItem(headView.pagerAdapter.getCount() - 2, false);
                } else if(headView.currentPosition == headView.pagerAdapter.getCount() - 1){
                    headView.autoScrollPager.setCurrentItem(1, false);
                }
            }
        }
    }
}
