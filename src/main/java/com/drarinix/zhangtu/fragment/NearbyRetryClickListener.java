/*
 * Click handler that only sends the nearby fragment back through its goBack method.
 */
package com.drarinix.zhangtu.fragment;

import android.view.View;

class NearbyRetryClickListener implements View.OnClickListener {

    final NearbyFragment fragment;

    NearbyRetryClickListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }

}
