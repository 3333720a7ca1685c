package com.drarinix.zhangtu.activity;

import android.view.View;

/**
 * a reveals the second hint. b reveals the third and fourth hints together.
 */
class GuideSecondAnimatorListener implements com.a.a.a_2.a_3 {
    final GuideActivity activity;

    GuideSecondAnimatorListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.a_2 animation) {
        this.activity.secondHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(com.a.a.a_2 animation) {
        this.activity.thirdHint.setVisibility(View.VISIBLE);
        this.activity.fourthHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void c(com.a.a.a_2 animation) {
    }

    @Override
    public void d(com.a.a.a_2 animation) {
    }
}
