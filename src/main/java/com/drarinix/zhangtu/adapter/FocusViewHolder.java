/*
 * Holds a CngFocusView row for RankAdapter, routing its item taps to FocusItemClickListener and
 * handing it the focus ranks through bindRanks.
 */
package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarinix.zhangtu.bean.RankListInfo;
import com.drarinix.zhangtu.view.CngFocusView;

import java.util.List;

public class FocusViewHolder extends RecyclerView.ViewHolder {

    Context context;
    private CngFocusView focusView;

    public FocusViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // Only a CngFocusView item gets the click listener and becomes the target of bindRanks.
        if (itemView != null && itemView instanceof CngFocusView) {
            focusView = (CngFocusView) itemView;
            focusView.setItemClickListener(new FocusItemClickListener(this));
        }
    }

    public void bindRanks(List<RankListInfo.Rank> ranks) {
        focusView.setData(ranks);
    }
}
