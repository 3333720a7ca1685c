package com.drarinix.zhangtu.fragment.publish;

class CommentWaitThread extends Thread {
    final PublishCommentFragment fragment;

    CommentWaitThread(PublishCommentFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // Waits up to 10 seconds for the trip list before reporting an error
        synchronized(this.fragment.regeoLock) {
            if(!this.fragment.regeoFinished) {
                try {
                    this.fragment.regeoLock.wait(10000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Checked after the wait ends by notify, timeout or interrupt; the error shows only if
            // the trip is still not ready.
            if(!fragment.isActivityAlive()) {
                this.fragment.getActivity().runOnUiThread(new CommentWaitUiRunnable(this));
            }

        }
    }
}
