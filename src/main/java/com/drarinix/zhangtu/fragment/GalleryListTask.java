/*
 * Runnable that holds a loaded picture list and a refresh flag from when it is built. When it
 * runs, it passes both unchanged to the gallery adapter's updatePictures.
 */
package com.drarinix.zhangtu.fragment;

import java.util.List;

class GalleryListTask implements Runnable{
    final GalleryFragment fragment;
    final List list;
    final boolean refresh;

    GalleryListTask(GalleryFragment fragment, List list, boolean refresh) {
        this.fragment = fragment;
        this.list = list;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        fragment.adapter.updatePictures(list,refresh);
    }
}
