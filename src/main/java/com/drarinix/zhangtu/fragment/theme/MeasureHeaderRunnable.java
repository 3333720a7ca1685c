/*
 * Measures the first row of the ThemeDetailsFragment grid to set the fragment's scrollRange and
 * bottomHeight, which ThemeDetailsScrollListener reads for the toolbar fade.
 */
package com.drarinix.zhangtu.fragment.theme;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarinix.zhangtu.R;

class MeasureHeaderRunnable implements Runnable {
    final ThemeDetailsFragment fragment;

    MeasureHeaderRunnable(ThemeDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RecyclerView.LayoutManager layoutManager = fragment.recyclerView.getLayoutManager();
        View item0 = layoutManager.findViewByPosition(0);
        // If row 0 is not laid out, both fields keep their values, and a scrollRange still at 0
        // keeps the scroll effects off.
        if (item0 == null) {
            return;
        }
        View view = item0.findViewById(R.id.theme_details_bottom);
        fragment.scrollRange = item0.getHeight();
        // Example: a 600 px first row with an 80 px bottom bar gives bottomHeight 80 and
        // scrollRange 520.
        if (view != null) {
            fragment.bottomHeight = view.getHeight();
            fragment.scrollRange -= view.getHeight();
        }
    }
}
