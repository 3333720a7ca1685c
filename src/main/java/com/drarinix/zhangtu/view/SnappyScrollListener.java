/*
 * Decides which item a SnappyRecyclerView settles on once scrolling stops, and reports it through
 * notifyPositionChanged. With one child or none, currentPosition is simply set to 0 and nothing is
 * reported. Otherwise the decision rests on the first visible item from the LinearLayoutManager.
 */
package com.drarinix.zhangtu.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class SnappyScrollListener extends RecyclerView.OnScrollListener {
    final SnappyRecyclerView owner;

    SnappyScrollListener(SnappyRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Snap once the scroll has come to rest (state 0)
        if (newState == 0) {
            LinearLayoutManager lm;
            if (owner.getChildCount() <= 1) {
                owner.currentPosition = 0;
                return;
            }
            lm = (LinearLayoutManager) owner.getLayoutManager();
            int actualPosition = lm.findFirstVisibleItemPosition();
            // At the start of the list, a first child partly scrolled off the left edge counts as
            // item 1; otherwise it counts as item 0.
            if (actualPosition == 0) {
                if (owner.getChildAt(0).getLeft() < 0)
                    owner.notifyPositionChanged(1);
                else
                    owner.notifyPositionChanged(0);
                return;
            }
            // Elsewhere the target is the item after the first visible one; for example, first
            // visible 4 reports 5 unless currentPosition is already 5.
            if (owner.currentPosition != actualPosition + 1)
                owner.notifyPositionChanged(actualPosition + 1);
        }
    }
}
