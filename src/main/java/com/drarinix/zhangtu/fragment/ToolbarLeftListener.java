package com.drarinix.zhangtu.fragment;

import android.view.View;

/**
 * Toolbar back button of PoiBrowseFragment: steps back.
 */
class ToolbarLeftListener implements View.OnClickListener {
    final PoiBrowseFragment fragment;

    ToolbarLeftListener(PoiBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }
}
