/*
 * A tap on the avatar in a player row reports the bound player through the PlayerAdapter
 * listener's onItemClick, the same call a tap on the row body makes. The tap does nothing while no
 * listener is set.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.view.View;

import com.drarinix.zhangtu.bean.player.Player;

class PlayerAvatarClickListener implements View.OnClickListener {
    final PlayerAdapter.PlayerViewHolder holder;
    final Player player;

    PlayerAvatarClickListener(PlayerAdapter.PlayerViewHolder holder, Player player) {
        this.holder = holder;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onItemClick(player);
        }
    }
}
