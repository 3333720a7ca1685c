/*
 * Opens the find-friends screen for the fragment's trip on click.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.view.View;

import com.drarinix.zhangtu.activity.player.FindFriendsActivity;

class AddPlayerFindFriendsClickListener implements View.OnClickListener {

    final TripAddNewPlayerFragment fragment;

    AddPlayerFindFriendsClickListener(TripAddNewPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment's trip field is read at click time, so it reflects whatever trip the
        // fragment holds then.
        FindFriendsActivity.luanch(fragment.getActivity(), 0, fragment.trip);
    }
}
