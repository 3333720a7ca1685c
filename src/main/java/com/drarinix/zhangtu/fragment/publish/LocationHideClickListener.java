/*
 * Closes the add-location screen by hiding the soft keyboard and then sending a back press to its
 * activity. The activity must be a BaseActivity for the cast to succeed.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.view.View;

import com.drarinix.zhangtu.activity.BaseActivity;

class LocationHideClickListener implements View.OnClickListener {
    final AddNewLocationFragment fragment;

    LocationHideClickListener(AddNewLocationFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        ((BaseActivity)this.fragment.getActivity()).hidenInputMethod();
        this.fragment.getActivity().onBackPressed();
    }
}
