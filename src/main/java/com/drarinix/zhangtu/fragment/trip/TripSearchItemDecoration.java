/*
 * Item decoration for the trip search list that adds only a top gap to each row.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarinix.zhangtu.utils.DisplayUtil;

class TripSearchItemDecoration extends RecyclerView.ItemDecoration {

    final TripSearchFragment fragment;

    TripSearchItemDecoration(TripSearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The dp value is converted to pixels on each call using the fragment's context, so it scales
     * with density.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 8dp gap above every item
        outRect.set(0, (int) DisplayUtil.dpToPx(fragment.getUIContext(), 8.0F), 0, 0);
    }

}
