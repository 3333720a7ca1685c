/*
 * Moves the ThemeDetailsFragment refresh spinner below the toolbar, after layout has given the
 * toolbar its bottom edge.
 */
package com.drarinix.zhangtu.fragment.theme;

import com.drarinix.zhangtu.utils.DisplayUtil;

class ShowRefreshRunnable implements Runnable {
    final ThemeDetailsFragment fragment;

    ShowRefreshRunnable(ThemeDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Skipped once the fragment has no activity or the activity is finishing, because dpToPx
        // needs the activity.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // The spinner's start and end offsets are the toolbar bottom plus 16 dp and plus 48 dp.
        fragment.refreshLayout.setProgressViewOffset(false, fragment.toolbar.getBottom() + (int)DisplayUtil.dpToPx(fragment.getActivity(), 16), fragment.toolbar.getBottom() + (int)DisplayUtil.dpToPx(fragment.getActivity(), 48));
    }
}
