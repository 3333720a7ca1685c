/*
 * Leaves the location picker by hiding the soft keyboard and sending a back press. The host must
 * be a LocationSelectActivity for the cast to succeed.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.view.View;

import com.drarinix.zhangtu.activity.LocationSelectActivity;

class LocationSelectClickListener implements View.OnClickListener {
    final LocationSelectFragment fragment;

    LocationSelectClickListener(LocationSelectFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        ((LocationSelectActivity)this.fragment.getActivity()).hidenInputMethod();
        this.fragment.getActivity().onBackPressed();
    }
}
