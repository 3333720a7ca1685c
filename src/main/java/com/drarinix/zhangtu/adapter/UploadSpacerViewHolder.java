/*
 * Holds the trailing spacer row of UploadManagerAdapter, whose height that adapter sets on each
 * bind, along with a reference to the adapter.
 */
package com.drarinix.zhangtu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class UploadSpacerViewHolder extends RecyclerView.ViewHolder {

    final UploadManagerAdapter adapter;

    UploadSpacerViewHolder(UploadManagerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
