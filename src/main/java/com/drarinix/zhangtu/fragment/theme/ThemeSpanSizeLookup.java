/*
 * Gives the ThemeDetailsFragment grid each position's span width by asking the fragment's current
 * adapter, so the adapter decides the layout.
 */
package com.drarinix.zhangtu.fragment.theme;

import android.support.v7.widget.GridLayoutManager;

class ThemeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ThemeDetailsFragment fragment;

    ThemeSpanSizeLookup(ThemeDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.adapter.getSpanSize(position);
    }
}
