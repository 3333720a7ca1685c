package com.drarinix.zhangtu.activity;

import android.view.View;

/**
 * Only a acts. It makes the first hint visible. The other callbacks do nothing.
 */
class GuideFirstAnimatorListener implements com.a.a.a_2.a_3 {
    final GuideActivity activity;

    GuideFirstAnimatorListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.a_2 animation) {
        this.activity.firstHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(com.a.a.a_2 animation) {
    }

    @Override
    public void c(com.a.a.a_2 animation) {
    }

    @Override
    public void d(com.a.a.a_2 animation) {
    }
}
