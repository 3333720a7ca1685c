/*
 * Holds the top header row of PlayerSectionAdapter. The adapter sets its text by treating the item
 * view as a TextView.
 */
package com.drarinix.zhangtu.adapter.player;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class PlayerHeaderViewHolder extends RecyclerView.ViewHolder {
    final PlayerSectionAdapter adapter;

    PlayerHeaderViewHolder(PlayerSectionAdapter adapter,View view) {
        super(view);
        this.adapter=adapter;
    }
}
