/*
 * Relays the add-location request to AddNewLocationFragment: the start shows the loading dialog,
 * and a failure or a result is posted through the toolbar so it is handled on the UI thread.
 */
package com.drarinix.zhangtu.fragment.publish;

import com.drarinix.core.net.RequestCallback;

class AddLocationCallback implements RequestCallback {
    final AddNewLocationFragment fragment;

    AddLocationCallback(AddNewLocationFragment fragment) {
        this.fragment = fragment;
    }

    public void onStart() {
        this.fragment.loadingDialog.show();
    }

    public void onFailure() {
        this.fragment.toolBar.post(new AddLocationDismissRunnable(this));
    }

    public void onSuccess(String json) {
        // A success that arrives after the activity is gone or finishing is dropped.
        if(this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            this.fragment.toolBar.post(new AddPoiResultRunnable(this, json));
        }

    }
}
