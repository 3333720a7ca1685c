/*
 * Holds the footer view that PagedAdapter creates for view type 512, along with the adapter that
 * made it.
 */
package com.drarinix.zhangtu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FooterViewHolder extends RecyclerView.ViewHolder {

    final PagedAdapter owner;

    FooterViewHolder(PagedAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
    }
}
