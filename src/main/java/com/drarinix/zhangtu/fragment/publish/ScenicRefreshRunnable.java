package com.drarinix.zhangtu.fragment.publish;

/**
 * Calls requestRegeo on the fetch task's fragment when posted.
 */
class ScenicRefreshRunnable implements Runnable {
    final ScenicFetchTask task;

    ScenicRefreshRunnable(ScenicFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.requestRegeo();
    }
}
