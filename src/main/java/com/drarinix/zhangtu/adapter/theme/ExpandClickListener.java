/*
 * Handles taps on the non-group rows of ThemeDetailsAdapter, using the item, holder and adapter
 * position captured when the row was bound. A description item with group id 1 switches between a
 * four-line clip and a fifty-line limit and flips its isExpand flag. Any other item is passed to
 * the adapter's item click listener with a data index.
 */
package com.drarinix.zhangtu.adapter.theme;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarinix.zhangtu.adapter.Groupable;
import com.drarinix.zhangtu.bean.theme.ThemeDetails;

class ExpandClickListener implements View.OnClickListener{
    final ThemeDetailsAdapter adapter;
    final Groupable item;
    final RecyclerView.ViewHolder holder;
    final int position;

    ExpandClickListener(ThemeDetailsAdapter adapter,Groupable item,RecyclerView.ViewHolder holder,int position){
        this.adapter=adapter;
        this.item=item;
        this.holder=holder;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // Assumes a group id 1 item is a ThemeDes shown in a DesHolder, so both casts depend on
        // that pairing.
        if (item.getGroupId() == 1) {
            ThemeDetails.ThemeDes des = (ThemeDetails.ThemeDes) item;
            if (des.isExpand) {
                ((ThemeDetailsAdapter.DesHolder) holder).descView.setMaxLines(4);
                // The expand icon only reappears when the text actually runs past four lines.
                if (((ThemeDetailsAdapter.DesHolder) holder).descView.getLineCount() > 4) {
                    ((ThemeDetailsAdapter.DesHolder) holder).expandIcon.setVisibility(View.VISIBLE);
                }
            } else {
                ((ThemeDetailsAdapter.DesHolder) holder).descView.setMaxLines(50);
                ((ThemeDetailsAdapter.DesHolder) holder).expandIcon.setVisibility(View.INVISIBLE);
            }
            // The flag is flipped after the view change, so the next tap takes the other branch.
            des.isExpand = !des.isExpand;
            adapter.notifyItemChanged(position - 1);
        } else {
            if (adapter.itemClickListener != null) {
                // Subtracting the header count turns the adapter position into a data index; with
                // one header, position 3 becomes 2.
                adapter.itemClickListener.onItemClick(v, item, position - adapter.getHeaderCount());
            }
        }
    }
}
