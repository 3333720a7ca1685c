/*
 * Posted task that empties the comment adapter through clearComments.
 */
package com.drarinix.zhangtu.fragment;

class ScenicCommentClearRunnable implements Runnable {

    final ScenicCommentFragment fragment;

    ScenicCommentClearRunnable(ScenicCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.clearComments();
    }

}
