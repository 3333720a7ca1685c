package com.drarinix.zhangtu.adapter;

import android.view.View;

import com.drarinix.lib.server.zhangtu.bean.Scenic;

/**
 * A tap on one of the card's pictures.
 */
class ExplorePicClickListener implements View.OnClickListener {
    final MainExploreAdapter.ItemViewHolder holder;
    final Scenic scenic;

    ExplorePicClickListener(MainExploreAdapter.ItemViewHolder holder, Scenic scenic) {
        this.holder = holder;
        this.scenic = scenic;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onPicClick(scenic);
        }
    }
}
