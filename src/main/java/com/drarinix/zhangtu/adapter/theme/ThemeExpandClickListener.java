/*
 * Handles clicks on the rows of the theme POI details list. A click on the base-info row (group 1)
 * collapses the description to four lines or expands it to fifty, flips its isExpand flag and asks
 * the adapter to redraw. A click on any other row goes to the adapter's item listener, if one is
 * set. The item, holder and position are fixed when the listener is built at bind time.
 */
package com.drarinix.zhangtu.adapter.theme;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarinix.zhangtu.adapter.Groupable;
import com.drarinix.zhangtu.bean.theme.ThemePoiDetails;

/**
 * Group 1 rows toggle the description's expanded state; all other rows go to owner.itemClickListener with the
 * position shifted by owner.getHeaderCount().
 */
class ThemeExpandClickListener implements View.OnClickListener {
    final Groupable item;
    final RecyclerView.ViewHolder holder;
    final int position;
    final PoiDetailsAdapter owner;

    ThemeExpandClickListener(PoiDetailsAdapter owner, Groupable item, RecyclerView.ViewHolder holder, int position) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A group 1 item is cast to ThemePoiDetails.BaseInfo and its holder to BaseInfoHolder, so
        // any other types in group 1 would throw ClassCastException.
        if (item.getGroupId() == 1) {
            ThemePoiDetails.BaseInfo baseInfo = (ThemePoiDetails.BaseInfo) item;
            if (baseInfo.isExpand) {
                // 展开后收缩
                if (((PoiDetailsAdapter.BaseInfoHolder) holder).descView.getLineCount()  > 4) {
                    ((PoiDetailsAdapter.BaseInfoHolder) holder).descView.setMaxLines(4);
                    ((PoiDetailsAdapter.BaseInfoHolder) holder).expandIcon.setVisibility(View.VISIBLE);
                }
            } else {
                ((PoiDetailsAdapter.BaseInfoHolder) holder).descView.setMaxLines(50);
                ((PoiDetailsAdapter.BaseInfoHolder) holder).expandIcon.setVisibility(View.INVISIBLE);
            }
            // The flag flips in both branches, even when the collapse step changed nothing because
            // the text had four lines or fewer.
            baseInfo.isExpand = !baseInfo.isExpand;
            // This branch passes position - 1, while the other branch subtracts owner.getHeaderCount().
            owner.notifyItemChanged(position - 1);
        } else if (owner.itemClickListener != null) {
            owner.itemClickListener.onItemClick(v,
                    item, position - owner.getHeaderCount());
        }
    }
}
