/*
 * Closes the host activity of a ThemeListFragment when the toolbar's left button, wired in its
 * setListener, is clicked.
 */
package com.drarinix.zhangtu.fragment.theme;

import android.view.View;

class ThemeListBackClickListener implements View.OnClickListener {
    final ThemeListFragment fragment;

    ThemeListBackClickListener(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
