package com.drarinix.zhangtu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Blank spacer row of the explore feed; it binds no data.
 */
class ExploreSpaceViewHolder extends RecyclerView.ViewHolder {
    final MainExploreAdapter adapter;

    ExploreSpaceViewHolder(MainExploreAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
