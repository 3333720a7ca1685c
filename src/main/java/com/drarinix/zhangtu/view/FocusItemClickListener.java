package com.drarinix.zhangtu.view;

import android.view.View;

/**
 * Passes a tapped banner page's item on to the focus view's item listener.
 */
class FocusItemClickListener implements View.OnClickListener {
    final CngFocusView.FocusPagerAdapter adapter;
    final Object item;

    FocusItemClickListener(CngFocusView.FocusPagerAdapter adapter, Object item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClick(item);
    }
}
