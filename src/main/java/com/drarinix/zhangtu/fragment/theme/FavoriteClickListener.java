/*
 * Handles the right toolbar button of ThemeDetailsFragment by asking its presenter to show the POI
 * map, passing it the fragment's adapter.
 */
package com.drarinix.zhangtu.fragment.theme;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {
    final ThemeDetailsFragment fragment;

    FavoriteClickListener(ThemeDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.showPoiMap(fragment.adapter);
    }
}
