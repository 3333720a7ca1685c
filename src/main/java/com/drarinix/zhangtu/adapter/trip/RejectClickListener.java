/*
 * Passes a reject tap on a waiting-list row to the WaitForPassAdapter's listener, with the clicked
 * view and the position and player captured at bind time. The tap does nothing while no listener
 * is set.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.view.View;

import com.drarinix.zhangtu.bean.player.Player;

class RejectClickListener implements View.OnClickListener {
    final WaitForPassAdapter adapter;
    final int position;
    final Player player;

    RejectClickListener(WaitForPassAdapter adapter, int position, Player player) {
        this.adapter = adapter;
        this.position = position;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onReject(v, position, player);
        }
    }
}
