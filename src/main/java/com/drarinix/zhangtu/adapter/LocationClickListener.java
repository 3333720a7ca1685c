/*
 * Relays a tap on one location row to the adapter's OnLocationItemClickListener, with the item and
 * position captured when the row was bound.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

import com.drarinix.zhangtu.bean.LocationItem;

class LocationClickListener implements View.OnClickListener {
    final LocationAdapter adapter;
    final LocationItem item;
    final int position;

    LocationClickListener(LocationAdapter locationAdapter, LocationItem item, int position) {
        adapter = locationAdapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still receives the tap.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, item, position);
        }
    }
}
