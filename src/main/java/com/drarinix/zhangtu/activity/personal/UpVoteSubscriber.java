package com.drarinix.zhangtu.activity.personal;

import com.drarinix.lib.server.zhangtu.ApiException;
import com.drarinix.lib.server.zhangtu.bean.UpVote;
import com.drarinix.zhangtu.R;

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
        // a refusal says the server's words; a request that failed says the network failed
        activity.toastMessage(e instanceof ApiException ? e.getMessage() : activity.getString(R.string.str_net_failed), 3);
    }

    @Override
    public void onNext(UpVote upVote) {
        activity.adapter.setData(upVote);
    }
}
