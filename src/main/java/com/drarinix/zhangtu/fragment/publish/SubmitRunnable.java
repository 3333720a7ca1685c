package com.drarinix.zhangtu.fragment.publish;

/**
 * Carries DraftWaitThread's result to the UI thread by calling submitDrafts on its fragment.
 */
class SubmitRunnable implements Runnable {
    final DraftWaitThread thread;

    SubmitRunnable(DraftWaitThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        if (thread.fragment.isActivityGone())
            return; // the step has gone (a turn made it again) since the post
        thread.fragment.onLocationReady();
    }
}
