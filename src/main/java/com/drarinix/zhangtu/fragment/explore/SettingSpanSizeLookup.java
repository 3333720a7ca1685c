package com.drarinix.zhangtu.fragment.explore;

import android.support.v7.widget.GridLayoutManager;

/**
 * Grid spans of ExploreSettingFragment: a section header fills the row of 3, a tag takes one cell.
 */
class SettingSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ExploreSettingFragment fragment;

    SettingSpanSizeLookup(ExploreSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.adapter.isHeader(position) ? 3 : 1;
    }
}
