/*
 * Holds the PlayerAdapter footer row (view type 1), keeping only a reference back to the adapter.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FooterHolder extends RecyclerView.ViewHolder {
    final PlayerAdapter adapter;

    FooterHolder(PlayerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
