/*
 * Handles taps on the comment screen's login/trip control. The choice between logging in, picking
 * a trip and removing the trip depends on the login state and on whether a trip name is set.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.os.Bundle;
import android.view.View;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.activity.BaseActivity;

class CommentLoginClickListener implements View.OnClickListener {
    final PublishCommentFragment fragment;

    CommentLoginClickListener(PublishCommentFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // Not logged in: log in first. Logged in but without a trip: pick one. Otherwise: remove the trip.
        if(!AppContext.isLogin()) {
            AppContext.launchLogin(fragment.getActivity());
        } else if(!fragment.hasTripName()) {
            Bundle bundle = new Bundle();
            // The current trip is passed under the key trip, the same as CommentTripClickListener
            // does, and the list opens over this fragment.
            bundle.putSerializable("trip", this.fragment.trip);
            this.fragment.navigateTo(this.fragment, PublishTripListFragment.class, bundle, BaseActivity.OP.ADD, true, false);
        } else {
            // Passing null clears the selected trip.
            this.fragment.setTrip(null);
        }

    }
}
