/*
 * Places the swipe-refresh spinner below the toolbar, starting 16dp under its bottom edge and
 * pulling down to 48dp under it.
 */
package com.drarinix.zhangtu.fragment.theme;

import com.drarinix.zhangtu.utils.DisplayUtil;

class ScrollOffsetRunnable implements Runnable {

    // parent-outer reference to fragment
    final ThemePoiDetailsFragment fragment;

    ScrollOffsetRunnable( ThemePoiDetailsFragment base ) {
        fragment = base;
    }

    @Override
    public void run() {
        // toolbar.getBottom() is 0 until layout, so this must run after it; a bottom of 168px at
        // 3x density gives 216 to 312.
        fragment.refreshLayout.setProgressViewOffset ( false,
                fragment.toolbar.getBottom()
                        + ( int ) DisplayUtil.dpToPx( fragment.getActivity(), 16.0f ),
                fragment.toolbar.getBottom()
                        + ( int ) DisplayUtil.dpToPx( fragment.getActivity(), 48.0f ) );
    }

}
