/*
 * Tells a GridLayoutManager how many grid spans each item at a position occupies, by asking the
 * fragment's adapter for that position's span.
 */
package com.drarinix.zhangtu.fragment;

import android.support.v7.widget.GridLayoutManager;

class ExploreSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final ExploreRecommendFragment fragment;
    ExploreSpanSizeLookup(ExploreRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.adapter.getItemSpan(position);
    }
}
