package com.drarinix.zhangtu.view.scenicdetail;

import android.view.ViewGroup;

/**
 * Once the title block sits in its parent, it is made as wide as the parent so the centred texts
 * line up with the page.
 */
class TitleViewPostAction implements Runnable {
    final ScenicDetailItemTitleView titleView;

    TitleViewPostAction(ScenicDetailItemTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams lp = titleView.getLayoutParams();
        if (lp != null && lp.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            titleView.setLayoutParams(lp);
        }
    }
}
