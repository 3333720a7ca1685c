package com.drarinix.zhangtu.activity;

import android.support.v7.widget.GridLayoutManager;

/**
 * Every icon of the filter grid takes one of the four columns.
 */
class PoiFilterSpanListener extends GridLayoutManager.SpanSizeLookup {
    final PoiFilterActivity activity;

    PoiFilterSpanListener(PoiFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
