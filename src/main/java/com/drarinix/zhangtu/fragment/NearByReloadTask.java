package com.drarinix.zhangtu.fragment;

class NearByReloadTask implements Runnable{
    final MainNearByFragment fragment;

    NearByReloadTask(MainNearByFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Filters the cached spots again, and loads the footprints again, with the filter and the
        // user as they are now.
        fragment.presenter.loadNearbyScenics();
        fragment.presenter.loadFootprints();
    }
}
