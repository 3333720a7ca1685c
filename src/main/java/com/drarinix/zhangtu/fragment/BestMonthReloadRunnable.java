/*
 * Posted task that calls the fragment's animateMonthBar with both flags set to false.
 */
package com.drarinix.zhangtu.fragment;

class BestMonthReloadRunnable implements Runnable {

    final BestMonthFragment fragment;

    BestMonthReloadRunnable(BestMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.animateMonthBar(false, false);
    }
}
