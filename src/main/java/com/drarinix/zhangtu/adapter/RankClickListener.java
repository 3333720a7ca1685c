/*
 * Opens in BrowserActivity the URL of the rank last bound to the holder, so one listener per
 * holder serves every rebind.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

import com.drarinix.zhangtu.activity.BrowserActivity;

class RankClickListener implements View.OnClickListener {
    final RankViewHolder holder;

    RankClickListener(RankViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        BrowserActivity.luanch(holder.context, holder.rank.url);
    }
}
