package com.drarinix.zhangtu.fragment.personal;

import android.view.View;

/**
 * Toolbar back button of PersonalMessageShareFragment: leaves the screen.
 */
class ShareToolbarBackListener implements View.OnClickListener {
    final PersonalMessageShareFragment fragment;

    ShareToolbarBackListener(PersonalMessageShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
