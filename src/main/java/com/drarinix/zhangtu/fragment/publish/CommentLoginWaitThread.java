package com.drarinix.zhangtu.fragment.publish;

class CommentLoginWaitThread extends Thread {
    final PublishCommentFragment fragment;

    CommentLoginWaitThread(PublishCommentFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // Waits up to 10 seconds for the login refresh to finish
        synchronized(this.fragment.regeoLock) {
            // Shares regeoLock with CommentWaitThread; locationUpdated is reset by every login broadcast.
            // The address's notice wakes this thread too, so it waits on until the trip list is in.
            long end = System.currentTimeMillis() + 10000L;
            while(!this.fragment.locationUpdated && System.currentTimeMillis() < end) {
                try {
                    this.fragment.regeoLock.wait(Math.max(1L, end - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }

            // The refresh runs on the UI thread only if the trip is still not ready after waiting.
            if(!fragment.isActivityGone()) {
                this.fragment.getActivity().runOnUiThread(new CommentRefreshRunnable(this));
            }

        }
    }
}
