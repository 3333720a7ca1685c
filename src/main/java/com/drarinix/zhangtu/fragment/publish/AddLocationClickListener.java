/*
 * Click handler that, once the fragment's input is valid, builds the POI and then either opens
 * login or submits the POI.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.view.View;

import com.drarinix.zhangtu.AppContext;

class AddLocationClickListener implements View.OnClickListener {
    final AddNewLocationFragment fragment;

    AddLocationClickListener(AddNewLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isInputValid()) {
            // The POI is built even when login is opened instead of a submit.
            fragment.buildPoi();
            if (!AppContext.isLogin()) {
                AppContext.launchLogin(fragment.getActivity());
            } else {
                fragment.submitPoi();
            }
        }
    }
}
