/*
 * Toggles a player row's checkbox and copies the new state into player.isSelected. It then moves
 * the adapter's disabledCount by one and reports the change to the listener, if one is set.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.view.View;
import android.widget.Toast;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.player.Player;

class PlayerCheckClickListener implements View.OnClickListener {
    final PlayerAdapter.PlayerViewHolder holder;
    final Player player;

    PlayerCheckClickListener(PlayerAdapter.PlayerViewHolder holder, Player player) {
        this.holder = holder;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        // Only turning a box on is blocked at the cap. With maxSelect 20 and disabledCount 20, an
        // unchecked box shows a toast and stays off, while unchecking always goes through.
        if (holder.adapter.disabledCount >= holder.adapter.maxSelect && !holder.checkbox.isChecked()) {
            Toast.makeText(holder.adapter.context,
                    R.string.trip_add_new_player_most, Toast.LENGTH_SHORT).show();
            return;
        }
        holder.checkbox.toggle();
        player.isSelected = holder
                .checkbox.isChecked();
        holder.adapter.disabledCount += holder.checkbox
                .isChecked() ? 1 : -1;//exactly the times do the checkbox checked
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onItemChecked(player, player.isSelected);
        }
    }
}
