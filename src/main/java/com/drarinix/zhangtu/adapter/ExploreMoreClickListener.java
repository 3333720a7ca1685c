package com.drarinix.zhangtu.adapter;

import android.view.View;

import com.drarinix.lib.server.zhangtu.bean.Scenic;

/**
 * A tap on the card's more icon reports the scenic with the position it was bound at.
 */
class ExploreMoreClickListener implements View.OnClickListener {
    final MainExploreAdapter.ItemViewHolder holder;
    final Scenic scenic;
    final int position;

    ExploreMoreClickListener(MainExploreAdapter.ItemViewHolder holder, Scenic scenic, int position) {
        this.holder = holder;
        this.scenic = scenic;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onMoreClick(scenic, position);
        }
    }
}
