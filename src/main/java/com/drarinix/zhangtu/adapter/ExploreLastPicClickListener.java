package com.drarinix.zhangtu.adapter;

import android.view.View;

import com.drarinix.lib.server.zhangtu.bean.Scenic;

/**
 * A tap on the last picture, the one under the "更多" mask, opens the scenic spot itself.
 */
class ExploreLastPicClickListener implements View.OnClickListener {
    final MainExploreAdapter.ItemViewHolder holder;
    final Scenic scenic;

    ExploreLastPicClickListener(MainExploreAdapter.ItemViewHolder holder, Scenic scenic) {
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
