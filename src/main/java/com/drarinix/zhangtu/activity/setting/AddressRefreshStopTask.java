package com.drarinix.zhangtu.activity.setting;

/**
 * Runnable that turns off the address screen's swipe-refresh spinner when run, so the change can
 * be queued as a task.
 */
class AddressRefreshStopTask implements Runnable {

    final SettingAddressActivity activity;

    AddressRefreshStopTask(SettingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(false);
    }

}
