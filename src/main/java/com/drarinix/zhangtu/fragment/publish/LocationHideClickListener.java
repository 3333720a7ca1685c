package com.drarinix.zhangtu.fragment.publish;

import android.view.View;

import com.drarinix.zhangtu.activity.LocationSelectActivity;

class LocationHideClickListener implements View.OnClickListener {
    final AddNewLocationFragment fragment;

    LocationHideClickListener(AddNewLocationFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        ((LocationSelectActivity)this.fragment.getActivity()).hidenInputMethod();
        this.fragment.getActivity().onBackPressed();
    }
}
