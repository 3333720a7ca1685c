/*
 * Holds the first cell of the photo grid, which TripPhotoAdapter builds for view type 1, together
 * with a reference to that adapter.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class CameraViewHolder extends RecyclerView.ViewHolder {
    final TripPhotoAdapter adapter;

    CameraViewHolder(TripPhotoAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
