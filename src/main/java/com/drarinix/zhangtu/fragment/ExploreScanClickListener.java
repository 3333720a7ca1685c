/*
 * Click handler that starts CaptureActivity through its lauchNative helper, passing the explore
 * fragment itself and the number 1.
 */
package com.drarinix.zhangtu.fragment;

import android.view.View;

import com.drarinix.zhangtu.zxing.activity.CaptureActivity;

class ExploreScanClickListener implements View.OnClickListener{
    final MainExploreFragment fragment;

    ExploreScanClickListener(MainExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CaptureActivity.lauchNative(fragment,1);
    }
}
