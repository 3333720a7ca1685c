package com.drarinix.zhangtu.activity.setting;

/**
 * Runnable that turns on the address screen's swipe-refresh spinner when run, so the change can be
 * queued as a task.
 */
class AddressRefreshStartTask implements Runnable {

    final SettingAddressActivity activity;

    AddressRefreshStartTask(SettingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(true);
    }

}
