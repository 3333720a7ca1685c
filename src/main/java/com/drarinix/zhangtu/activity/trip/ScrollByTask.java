/*
 * Scrolls the fragment's list vertically by minus the owning padding task's padding, so a padding
 * of 40 scrolls by -40.
 */
package com.drarinix.zhangtu.activity.trip;

class ScrollByTask implements Runnable {
    final AdjustPaddingTask holder;

    ScrollByTask(AdjustPaddingTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.fragment.recyclerView.scrollBy(0, -holder.padding);
    }
}
