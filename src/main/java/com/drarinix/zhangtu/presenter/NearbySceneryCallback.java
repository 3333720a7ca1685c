/*
 * Rx subscriber for the nearby-scenery request that NearbySceneryPresenterImpl starts. The
 * loading-more flag clears on completion or on error. onNext shows the scenic list, or an
 * empty-result message when the data or its list is missing, or the network-failure message when
 * the reply is unsuccessful.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.HomeData;
import com.drarinix.zhangtu.bean.HomeResult;

import rx.Subscriber;

class NearbySceneryCallback extends Subscriber<HomeResult> {
    final NearbySceneryPresenterImpl presenter;

    NearbySceneryCallback(NearbySceneryPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        presenter.view.setScenicLoadingMore(false);
    }

    @Override
    public void onError(Throwable e) {
        // In Rx, onCompleted does not follow an error, so the flag has to be cleared here as well.
        presenter.view.setScenicLoadingMore(false);
        presenter.view.showMessageRes(R.string.str_net_failed);
    }

    @Override
    public void onNext(HomeResult result) {
        if (result != null && result.isSuccess()) {
            HomeData data = result.data;
            if (data != null && data.scenic_list != null) {
                presenter.view.showScenicList(data.scenic_list);
            } else {
                presenter.view.showMessageRes(R.string.nearby_empty);
            }
        } else {
            presenter.view.showMessageRes(R.string.str_net_failed);
        }
    }

}
