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
        // Waits only if the fragment is not ready. An interrupt is just printed, and submitDrafts
        // is still posted to the UI thread.
        synchronized (fragment.lock) {
            if (!fragment.ready) {
                try {
                    fragment.lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            fragment.runOnUi(new SubmitRunnable(this));
        }
    }
}
