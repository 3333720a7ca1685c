/*
 * A tap on a player row's user area passes the bound player to the PlayerAdapter listener's
 * onItemClick. The tap does nothing while no listener is set.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.view.View;

import com.drarinix.zhangtu.bean.player.Player;

class PlayerDetailClickListener implements View.OnClickListener {
    final PlayerAdapter.PlayerViewHolder holder;
    final Player player;

    PlayerDetailClickListener(PlayerAdapter.PlayerViewHolder holder, Player player) {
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
