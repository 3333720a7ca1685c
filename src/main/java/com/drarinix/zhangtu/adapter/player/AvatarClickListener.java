/*
 * Opens the profile screen for one new-player row when its avatar is tapped. It passes that
 * player's uid and username and uses the adapter's context, reached through the view holder, as
 * the launching Activity.
 */
package com.drarinix.zhangtu.adapter.player;

import android.app.Activity;
import android.view.View;

import com.drarinix.zhangtu.activity.personal.PersonalOtherActivity;
import com.drarinix.zhangtu.bean.player.NewPlayer;

class AvatarClickListener implements View.OnClickListener {
    final NewPlayer player;
    final NewPlayerAdapter.NewPlayerViewHolder holder;

    AvatarClickListener(NewPlayerAdapter.NewPlayerViewHolder holder,NewPlayer player) {
        this.holder=holder;
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        PersonalOtherActivity.luanch((Activity) holder.adapter.context,player.getUid(),player.getUsername());
    }
}
