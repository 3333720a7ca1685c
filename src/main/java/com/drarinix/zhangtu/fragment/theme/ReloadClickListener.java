/*
 * Click listener for a reload control: each click has the owning fragment's presenter request the
 * details again.
 */
package com.drarinix.zhangtu.fragment.theme;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    // Parent-outer reference
    final ThemePoiDetailsFragment fragment;

    ReloadClickListener( ThemePoiDetailsFragment base ) {
        fragment = base;
    }

    @Override
    public void onClick( View view ) {
        // 请求
        fragment.presenter.loadDetails();
    }
}
