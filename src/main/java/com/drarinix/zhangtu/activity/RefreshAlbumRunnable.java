/*
 * Asks CalendarPhotoActivity's presenter to load a page, passing true, whenever it is posted or
 * run.
 */
package com.drarinix.zhangtu.activity;

class RefreshAlbumRunnable implements Runnable {
    final CalendarPhotoActivity activity;

    RefreshAlbumRunnable(CalendarPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.presenter.loadPage(true);
    }
}
