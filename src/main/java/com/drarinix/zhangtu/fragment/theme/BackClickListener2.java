/*
 * Click listener that closes the screen by finishing the activity hosting the given fragment,
 * which must still be attached when clicked.
 */
package com.drarinix.zhangtu.fragment.theme;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {

    // Parent-outer reference
    final ThemePoiDetailsFragment fragment;

    BackClickListener2( ThemePoiDetailsFragment base ) {
        fragment = base;
    }

    @Override
    public void onClick( View view ) {
        fragment.getActivity().finish();
    }
}
