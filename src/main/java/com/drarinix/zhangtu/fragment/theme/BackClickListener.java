/*
 * Closes the host activity of a ThemeDetailsFragment when the toolbar's left button, wired in
 * setListener, is clicked.
 */
package com.drarinix.zhangtu.fragment.theme;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ThemeDetailsFragment fragment;

    BackClickListener(ThemeDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
