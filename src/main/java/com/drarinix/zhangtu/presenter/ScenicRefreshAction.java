package com.drarinix.zhangtu.presenter;

/**
 * action to clear markers before the request.
 */
class ScenicRefreshAction implements rx.functions.Action0 {
    final ScenicMapPresenterImpl presenter;

    ScenicRefreshAction(ScenicMapPresenterImpl car) {
        this.presenter = car;
    }

    @Override
    public void call() {
        // Clears the markers before the home request; HomeSubscriber shows them again when the
        // request ends.
        presenter.view.clearMarkers();
    }
}
