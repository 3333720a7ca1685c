/*
 * Opens the trip list over the comment fragment and passes the current trip under the key trip. It
 * makes the same call as the logged-in, no-trip branch of CommentLoginClickListener.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.os.Bundle;
import android.view.View;

import com.drarinix.zhangtu.activity.BaseActivity;

class CommentTripClickListener implements View.OnClickListener {
    final PublishCommentFragment fragment;

    CommentTripClickListener(PublishCommentFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("trip", this.fragment.trip);
        this.fragment.navigateTo(this.fragment, PublishTripListFragment.class, bundle, BaseActivity.OP.ADD, true, false);
    }
}
