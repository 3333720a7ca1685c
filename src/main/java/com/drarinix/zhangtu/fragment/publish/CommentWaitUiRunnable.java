package com.drarinix.zhangtu.fragment.publish;

class CommentWaitUiRunnable implements Runnable {
    final CommentWaitThread thread;

    CommentWaitUiRunnable(CommentWaitThread thread) {
        this.thread = thread;
    }

    public void run() {
        // Shows the trip error on the UI thread once waiting ends with no trip ready, unless the
        // step has gone (a turn made it again) since the post.
        if (this.thread.fragment.isActivityGone())
            return;
        this.thread.fragment.waitForRegeoFinish();
    }
}
