/*
 * Runnable that makes the scenic detail title fully transparent by setting its alpha to 0.
 */
package com.drarinix.zhangtu.activity;

class ScenicDetailResetRunnable implements Runnable {
    final ScenicDetailActivity activity;

    ScenicDetailResetRunnable(ScenicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setTitleAlpha(0);
    }
}
