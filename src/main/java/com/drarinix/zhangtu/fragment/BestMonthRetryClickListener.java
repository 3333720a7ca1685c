/*
 * Click handler that only sends the fragment back through its goBack method.
 */
package com.drarinix.zhangtu.fragment;

import android.view.View;

class BestMonthRetryClickListener implements View.OnClickListener {

    final BestMonthFragment fragment;

    BestMonthRetryClickListener(BestMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }

}
