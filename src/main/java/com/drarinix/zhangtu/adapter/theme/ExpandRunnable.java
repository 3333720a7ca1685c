/*
 * Runs 100 ms after DesHolder.bindDes sets the text and reads the line count at that point. Text
 * longer than four lines is clipped to four lines with the expand icon shown, then the row is
 * notified.
 */
package com.drarinix.zhangtu.adapter.theme;

import android.view.View;

class ExpandRunnable implements Runnable{
    final ThemeDetailsAdapter.DesHolder holder;
    final int position;

    ExpandRunnable(ThemeDetailsAdapter.DesHolder holder,int position){
        this.holder=holder;
        this.position=position;
    }

    @Override
    public void run() {
        // Text of four lines or fewer stays unclipped, and the icon is hidden.
        if (holder.descView.getLineCount() > 4) {
            holder.descView.setMaxLines(4);
            holder.expandIcon.setVisibility(View.VISIBLE);
        } else {
            holder.expandIcon.setVisibility(View.INVISIBLE);
        }
        // The bound adapter position is reduced by the header count before notifying.
        holder.outer.notifyItemChanged(position - holder.outer.getHeaderCount());
    }
}
