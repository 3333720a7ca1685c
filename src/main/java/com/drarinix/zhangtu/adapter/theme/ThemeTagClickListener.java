/*
 * Passes a tag click to the adapter callback's toggleFavorite, handing over the clicked view as a
 * TextView. The adapter field is not read.
 */
package com.drarinix.zhangtu.adapter.theme;

import android.view.View;
import android.widget.TextView;

class ThemeTagClickListener implements View.OnClickListener {
    final PoiDetailsAdapter.PoiHeaderHolder holder;
    final PoiDetailsAdapter adapter;

    ThemeTagClickListener(PoiDetailsAdapter.PoiHeaderHolder holder,PoiDetailsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A clicked view that is not a TextView makes this cast throw ClassCastException.
        holder.adapter.callback.toggleFavorite((TextView) v);
    }
}
