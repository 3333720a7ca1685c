/*
 * Toolbar back button on the friend-request screen; it hands the click to the host activity's
 * onBackPressed, as a system back press would.
 */
package com.drarinix.zhangtu.fragment.player;

import android.view.View;

class NewPlayerBackListener implements View.OnClickListener {

    final NewPlayerFragment fragment;
    NewPlayerBackListener(NewPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
