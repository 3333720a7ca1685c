package com.drarinix.zhangtu.view;

import android.view.View;
import android.widget.ImageView;

/**
 * A tapped month becomes the checked one and shows selected until confirmSelection keeps or
 * reverts it; the layout's listener is told which month was tapped.
 */
class MonthItemClickListener implements View.OnClickListener {
    final MonthLayout layout;
    final int index;
    final ImageView imageView;

    MonthItemClickListener(MonthLayout layout, int index, ImageView imageView) {
        this.layout = layout;
        this.index = index;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        layout.setItemSelected(layout.checkedIndex, false);
        layout.setItemSelected(layout.pendingIndex, false);
        layout.checkedIndex = index;
        layout.setItemSelected(index, true);
        layout.state = MonthLayout.Status.Clicked;
        if (layout.listener != null) {
            layout.listener.onItemChecked(imageView, index);
        }
    }
}
