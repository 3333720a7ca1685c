package com.drarinix.zhangtu.adapter;

import android.view.View;

import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.lib.server.zhangtu.bean.Tag;

/**
 * A tap on one tag of a card. Tags are wired on every bind, so the listener is checked at click
 * time.
 */
class ExploreTagClickListener implements View.OnClickListener {
    final MainExploreAdapter.ItemViewHolder holder;
    final Scenic scenic;
    final Tag tag;

    ExploreTagClickListener(MainExploreAdapter.ItemViewHolder holder, Scenic scenic, Tag tag) {
        this.holder = holder;
        this.scenic = scenic;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onTagClick(scenic, tag);
        }
    }
}
