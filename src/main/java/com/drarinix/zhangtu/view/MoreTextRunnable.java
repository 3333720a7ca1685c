/*
 * Shows a MoreTextView's more indicator when its text overflows and otherwise makes it INVISIBLE,
 * which keeps the indicator's space in the layout.
 */
package com.drarinix.zhangtu.view;

import android.view.View;

class MoreTextRunnable implements Runnable {

    final MoreTextView moreTextView;

    MoreTextRunnable(MoreTextView moreTextView) {
        this.moreTextView = moreTextView;
    }


    @Override
    public void run() {
        moreTextView.moreView.setVisibility(moreTextView.isOverflowing() ? View.VISIBLE : View.INVISIBLE);
    }
}
