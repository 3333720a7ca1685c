/*
 * Toolbar back button on the friend list; it hands the click to the host activity's onBackPressed,
 * as a system back press would.
 */
package com.drarinix.zhangtu.fragment.player;

import android.view.View;

class PlayerMainBackListener implements View.OnClickListener {

    final PlayerMainFragment fragment;
    PlayerMainBackListener(PlayerMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
