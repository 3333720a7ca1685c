package com.drarinix.zhangtu.view.scenicandpoicomment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Marks the rating as touched by the user; the touch still goes on to the rating bar.
 */
class PoiScoreTouchListener implements View.OnTouchListener {
    final PoiScoreView view;

    PoiScoreTouchListener(PoiScoreView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.touched = true;
        return false;
    }
}
