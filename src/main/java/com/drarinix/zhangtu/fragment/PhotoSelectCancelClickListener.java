/*
 * Cancel click handler that sets RESULT_CANCELED on the host activity before backing out, so the
 * caller receives a cancelled result.
 */
package com.drarinix.zhangtu.fragment;

import android.app.Activity;
import android.view.View;

class PhotoSelectCancelClickListener implements View.OnClickListener {

    final PhotoSelectFragment fragment;

    PhotoSelectCancelClickListener(PhotoSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().setResult(Activity.RESULT_CANCELED);
        fragment.getActivity().onBackPressed();
    }
}
