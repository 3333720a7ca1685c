/*
 * Holds the plain 48dp spacer view that PhotoPickerAdapter places at its last position, keeping a
 * reference to that adapter.
 */
package com.drarinix.zhangtu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SpacerViewHolder extends RecyclerView.ViewHolder {
    final PhotoPickerAdapter adapter;

    SpacerViewHolder(PhotoPickerAdapter a, View itemview) {
        super(itemview);
        adapter = a;
    }
}
