/*
 * Opens the profile screen of the player whose avatar was tapped in the waiting list, passing that
 * player's uid and username.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.app.Activity;
import android.view.View;

import com.drarinix.zhangtu.activity.personal.PersonalOtherActivity;
import com.drarinix.zhangtu.bean.player.Player;

class AvatarClickListener implements View.OnClickListener {
    final WaitForPassAdapter.WaitForPassViewHolder holder;
    final Player player;

    AvatarClickListener(WaitForPassAdapter.WaitForPassViewHolder holder, Player player) {
        this.holder = holder;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        PersonalOtherActivity.luanch((Activity) holder.adapter.context,
                player.getUid(), player.getUsername());
    }
}
