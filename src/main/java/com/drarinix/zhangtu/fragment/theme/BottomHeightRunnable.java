/*
 * Measures the given root view and stores in the fragment the height of the bottom bar and the
 * scroll range of the header above it.
 */
package com.drarinix.zhangtu.fragment.theme;

import android.view.View;

import com.drarinix.zhangtu.R;

class BottomHeightRunnable implements Runnable {

    // access to outer fragment
    final ThemePoiDetailsFragment fragment;

    final View               view;

    BottomHeightRunnable( ThemePoiDetailsFragment base, View decorView ) {
        fragment = base;
        view = decorView;
    }

    @Override
    public void run() {
        View bottomView = view.findViewById( R.id.theme_details_bottom );

        // headerTop is the root height minus the bottom bar, e.g. 1800 minus 150 gives 1650;
        // without a bottom bar it stays the full height.
        fragment.headerTop = view.getHeight();

        if ( bottomView != null ) {
            fragment.headerBottom = bottomView.getHeight();
            fragment.headerTop -= bottomView.getHeight();
        }
    }
}
