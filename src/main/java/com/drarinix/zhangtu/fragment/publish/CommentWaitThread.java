package com.drarinix.zhangtu.fragment.publish;

class CommentWaitThread extends Thread {
    final PublishCommentFragment fragment;

    CommentWaitThread(PublishCommentFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // Waits up to 10 seconds for the trip list before reporting an error
        synchronized(this.fragment.regeoLock) {
            // The trip list's notice wakes this thread too, so it waits on until the address is in.
            long end = System.currentTimeMillis() + 10000L;
            while(!this.fragment.regeoFinished && System.currentTimeMillis() < end) {
                try {
                    this.fragment.regeoLock.wait(Math.max(1L, end - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }

            // Checked after the wait ends by notify, timeout or interrupt; the error shows only if
            // the trip is still not ready.
            if(!fragment.isActivityGone()) {
                this.fragment.getActivity().runOnUiThread(new CommentWaitUiRunnable(this));
            }

        }
    }
}
