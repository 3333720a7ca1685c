/*
 * Opens a tapped focus rank's URL in BrowserActivity through the owning FocusViewHolder's context;
 * the holder installs this listener on its CngFocusView.
 */
package com.drarinix.zhangtu.adapter;

import com.drarinix.zhangtu.activity.BrowserActivity;
import com.drarinix.zhangtu.bean.RankListInfo;
import com.drarinix.zhangtu.view.CngFocusView;

class FocusItemClickListener implements CngFocusView.ItemClickListener<RankListInfo.Rank> {
    final FocusViewHolder holder;

    FocusItemClickListener(FocusViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(RankListInfo.Rank rank) {
        BrowserActivity.luanch(holder.context, rank.url);
    }
}
