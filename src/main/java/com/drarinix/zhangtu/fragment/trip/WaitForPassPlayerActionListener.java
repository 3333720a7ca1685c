/*
 * Turns accept and reject taps on pending players into review calls for that player's uid and list
 * position.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.view.View;

import com.drarinix.zhangtu.adapter.trip.WaitForPassAdapter;
import com.drarinix.zhangtu.bean.player.Player;

class WaitForPassPlayerActionListener implements WaitForPassAdapter.WaitForPassListener {

    final TripWaitForPassFragment fragment;

    WaitForPassPlayerActionListener(TripWaitForPassFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAccept(View view, int position, Player player) {
        // Accepting sends review value "1" and sets pageIndex to 1 before the call.
        fragment.pageIndex = 1;
        fragment.handleReviewResult(player.getUid(), "1", position);
    }

    @Override
    public void onReject(View view, int position, Player player) {
        // Rejecting sends "2" and sets pageIndex to 2.
        fragment.pageIndex = 2;
        fragment.handleReviewResult(player.getUid(), "2", position);
    }
}
