package com.drarinix.zhangtu.activity.personal;

import com.drarinix.lib.server.zhangtu.bean.UpVote;

import rx.Subscriber;

/**
 * Receives one load of the like list: the spinner runs while it loads, and the result fills the
 * adapter.
 */
class UpVoteSubscriber extends Subscriber<UpVote> {
    final PersonalLikeActivity activity;

    UpVoteSubscriber(PersonalLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public void onCompleted() {
        activity.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        activity.hideLoading();
        activity.toastMessage(e.getMessage(), 3);
    }

    @Override
    public void onNext(UpVote upVote) {
        activity.adapter.setData(upVote);
    }
}
