/*
 * Runnable that moves the head view's pager to a stored page, then keeps auto-scroll running only
 * when the adapter holds more than one page, and stops it otherwise.
 */
package com.drarinix.zhangtu.view.scenicdetail;

class HeadAutoPlayTask implements Runnable {
    final int position;
    final ScenicDetailHeadView headView;
    HeadAutoPlayTask(ScenicDetailHeadView headView,int position){
        this.headView = headView;
        this.position = position;
    }
    @Override
    public void run(){
        headView.autoScrollPager.setCurrentItem(position);
        if(headView.pagerAdapter.getCount() > 1){
            headView.autoScrollPager.startAutoScroll();
        } else {
            headView.autoScrollPager.stopAutoScroll();
        }
    }
}
