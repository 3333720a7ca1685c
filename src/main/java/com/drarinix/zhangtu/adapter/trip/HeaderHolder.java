/*
 * Holds the PlayerAdapter top header row (view type 0); onBindViewHolder sets its title on the
 * root TextView.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HeaderHolder extends RecyclerView.ViewHolder {
    final PlayerAdapter adapter;

    HeaderHolder(PlayerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }

}
