/*
 * Gives every item in the POI RecyclerView an 8 dp top gap and no other offset, converting dp to
 * pixels with the fragment's UI context.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarinix.zhangtu.utils.DisplayUtil;

class TripListPoiItemDecoration extends RecyclerView.ItemDecoration {

    final TripListPoiFragment fragment;

    TripListPoiItemDecoration(TripListPoiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The int cast drops any fraction of the pixel value.
        outRect.set(0, (int) DisplayUtil.dpToPx(fragment.getUIContext(), 8), 0, 0);
    }
}
