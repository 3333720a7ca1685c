/*
 * Runnable that refreshes PublishPhotoFragment's drafts view through refreshDraftsView.
 */
package com.drarinix.zhangtu.fragment.publish;

class PhotoRefreshRunnable implements Runnable {
    final PublishPhotoFragment fragment;

    PhotoRefreshRunnable(PublishPhotoFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.refreshDraftsView();
    }
}
