package com.drarinix.zhangtu.fragment.personal;

import android.view.View;

/**
 * Toolbar back button of PersonalMessageFragment: leaves the screen.
 */
class ToolbarBackListener implements View.OnClickListener {
    final PersonalMessageFragment fragment;

    ToolbarBackListener(PersonalMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
