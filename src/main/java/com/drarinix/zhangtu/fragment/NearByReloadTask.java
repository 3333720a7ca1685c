package com.drarinix.zhangtu.fragment;

class NearByReloadTask implements Runnable{
    final MainNearByFragment fragment;

    NearByReloadTask(MainNearByFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The presenter is reset before loading, so the reload starts from the reset state.
        fragment.presenter.clearScenics();
        fragment.presenter.loadNearbyScenics();
    }
}
