/*
 * Forwards item clicks from the grouped adapter to the fragment's presenter, passing the clicked
 * view and its Groupable item while ignoring the adapter position.
 */
package com.drarinix.zhangtu.fragment.theme;

import android.view.View;

import com.drarinix.zhangtu.adapter.BaseGroupAdapter;
import com.drarinix.zhangtu.adapter.Groupable;

class ThemeItemClickHandler implements BaseGroupAdapter.OnGroupItemClickListener {

    // parent-outer reference
    final ThemePoiDetailsFragment fragment;

    ThemeItemClickHandler( ThemePoiDetailsFragment base ) {
        fragment = base;
    }

    @Override
    public void onItemClick( View view, Groupable groupable, int position ) {
        fragment.presenter.onItemClick( view, groupable );
    }
}
