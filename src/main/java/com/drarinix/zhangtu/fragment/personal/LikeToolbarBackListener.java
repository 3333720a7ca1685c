package com.drarinix.zhangtu.fragment.personal;

import android.view.View;

/**
 * Toolbar back button of PersonalMessageLikeFragment: leaves the screen.
 */
class LikeToolbarBackListener implements View.OnClickListener {
    final PersonalMessageLikeFragment fragment;

    LikeToolbarBackListener(PersonalMessageLikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
