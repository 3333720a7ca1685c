/*
 * Item decoration that adds an 8 dp gap above every list item; the gap is converted to pixels
 * once, when the decoration is built.
 */
package com.drarinix.zhangtu.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarinix.zhangtu.utils.DisplayUtil;

class BestMonthSpacingDecoration extends RecyclerView.ItemDecoration {

    final BestMonthFragment fragment;
    int spacing;

    BestMonthSpacingDecoration(BestMonthFragment fragment) {
        this.fragment = fragment;
        // getActivity must be non-null here, so the decoration has to be built while the fragment
        // is attached; the result is truncated to whole pixels.
        spacing = (int)DisplayUtil.dpToPx(fragment.getActivity(), 8);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top= spacing;
    }
}
