/*
 * Relays a long press on a location row to the adapter's listener as onItemLongClick, with the
 * item and position captured when the row was bound.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

import com.drarinix.zhangtu.bean.LocationItem;

class LocationLongClickListener implements View.OnLongClickListener {
    final LocationAdapter adapter;
    final LocationItem item;
    final int position;

    LocationLongClickListener(LocationAdapter locationAdapter, LocationItem item, int position) {
        adapter = locationAdapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemLongClick(v, item, position);
        }
        // Returns true even when no listener is set, so the long press is always consumed and no
        // ordinary click follows it.
        return true;
    }
}
