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
            if(!this.fragment.locationUpdated) {
                try {
                    this.fragment.regeoLock.wait(10000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // The refresh runs on the UI thread only if the trip is still not ready after waiting.
            if(!fragment.isActivityAlive()) {
                this.fragment.getActivity().runOnUiThread(new CommentRefreshRunnable(this));
            }

        }
    }
}
