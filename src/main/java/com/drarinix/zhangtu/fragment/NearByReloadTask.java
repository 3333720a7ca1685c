package com.drarinix.zhangtu.fragment;

class NearByReloadTask implements Runnable{
    final MainNearByFragment fragment;

    NearByReloadTask(MainNearByFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Filters the cached spots again, with the filter as it is now.
        fragment.presenter.loadNearbyScenics();
    }
}
