package com.drarinix.zhangtu.fragment.publish;

/**
 * 等待数据加载完毕
 */
class DraftWaitThread extends Thread {
    final PublishCommentFragment fragment;

    DraftWaitThread(PublishCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Waits only if the fragment is not ready. An interrupt is just printed, and onLocationReady
        // is still posted to the UI thread.
        synchronized (fragment.locationLock) {
            if (!fragment.locationFinished) {
                try {
                    fragment.locationLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            fragment.runOnUi(new SubmitRunnable(this));
        }
    }
}
