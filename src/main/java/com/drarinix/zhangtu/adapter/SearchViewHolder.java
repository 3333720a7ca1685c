/*
 * Holds the name, address and icon views of one search row, looked up once in the constructor so
 * SearchAdapter.bindItem can fill them without repeated findViewById calls.
 */
package com.drarinix.zhangtu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SearchViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView addrView;
    public SimpleDraweeView iconView;

    public SearchViewHolder(View view) {
        super(view);
        nameView = (TextView) view.findViewById(R.id.loc_txt_name);
        addrView = (TextView) view.findViewById(R.id.loc_txt_addr);
        iconView = (SimpleDraweeView) view.findViewById(R.id.loc_icon);
    }
}
