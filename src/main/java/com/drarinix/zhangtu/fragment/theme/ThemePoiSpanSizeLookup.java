/*
 * Gives the ThemePoiDetailsFragment grid each position's span width by asking the fragment's
 * current adapter, so the adapter alone decides the layout.
 */
package com.drarinix.zhangtu.fragment.theme;

import android.support.v7.widget.GridLayoutManager;

class ThemePoiSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ThemePoiDetailsFragment fragment;

    ThemePoiSpanSizeLookup(ThemePoiDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.adapter.getSpanSize(position);
    }
}
