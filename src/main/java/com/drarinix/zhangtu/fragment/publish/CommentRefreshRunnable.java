/*
 * Runnable that makes the fragment of the given CommentLoginWaitThread load its trip result.
 */
package com.drarinix.zhangtu.fragment.publish;

class CommentRefreshRunnable implements Runnable {
    final CommentLoginWaitThread thread;

    CommentRefreshRunnable(CommentLoginWaitThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.fragment.loadTripResult();
    }
}
