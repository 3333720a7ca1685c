package com.drarinix.zhangtu.view;

import android.view.View;

/**
 * Forwards a click on a focus page with that page's data object.
 */
class FocusItemClickListener implements View.OnClickListener {
    final CngFocusView.FocusPagerAdapter owner;
    final Object mData;

    FocusItemClickListener(CngFocusView.FocusPagerAdapter adapter, Object object) {
        this.owner = adapter;
        this.mData = object;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, clicks are ignored.
        if (owner.focusView.itemClickListener != null) {
            owner.focusView.itemClickListener.onItemClick(mData);
        }
    }
}
