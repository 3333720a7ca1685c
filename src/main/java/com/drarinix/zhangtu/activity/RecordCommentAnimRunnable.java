package com.drarinix.zhangtu.activity;

import android.view.animation.Animation;

/**
 * Slides the comment box in once the view is laid out.
 */
class RecordCommentAnimRunnable implements Runnable {
    final RecordCommentActivity activity;
    final Animation animation;

    RecordCommentAnimRunnable(RecordCommentActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        activity.linlayout_sendcomment.startAnimation(animation);
    }
}
