/*
 * Holds a PlayerAdapter sticky section header (view type 16), whose title is set on its root
 * TextView when bound.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class StickyHeaderHolder extends RecyclerView.ViewHolder {
    final PlayerAdapter adapter;

    StickyHeaderHolder(PlayerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
