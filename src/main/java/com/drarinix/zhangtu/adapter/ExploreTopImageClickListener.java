package com.drarinix.zhangtu.adapter;

import android.view.View;

import com.drarinix.lib.server.zhangtu.bean.Scenic;

/**
 * A tap on the card's top image opens the scenic spot.
 */
class ExploreTopImageClickListener implements View.OnClickListener {
    final MainExploreAdapter.ItemViewHolder holder;
    final Scenic scenic;

    ExploreTopImageClickListener(MainExploreAdapter.ItemViewHolder holder, Scenic scenic) {
        this.holder = holder;
        this.scenic = scenic;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onScenicClick(scenic);
        }
    }
}
