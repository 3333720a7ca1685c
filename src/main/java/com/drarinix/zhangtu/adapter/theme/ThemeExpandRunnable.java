/*
 * Runs once the description view is laid out. If the text takes more than four lines, it clips it
 * to four and shows the expand icon; otherwise it hides the icon. It then notifies the adapter.
 */
package com.drarinix.zhangtu.adapter.theme;

import android.view.View;

class ThemeExpandRunnable implements Runnable {
    final PoiDetailsAdapter.BaseInfoHolder holder;
    final int position;

    ThemeExpandRunnable(PoiDetailsAdapter.BaseInfoHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        if (holder.descView.getLineCount() > 4) {
            holder.descView.setMaxLines(4);
            holder.expandIcon.setVisibility(View.VISIBLE);
        } else {
            holder.expandIcon.setVisibility(View.INVISIBLE);
        }
        // The adapter is notified at the position minus the header count; for example, position 3
        // with one header notifies item 2.
        holder.adapter.notifyItemChanged(position - holder.adapter.getHeaderCount());
    }
}
