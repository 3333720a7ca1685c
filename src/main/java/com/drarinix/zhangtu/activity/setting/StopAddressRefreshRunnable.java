/*
 * Runnable that turns off the spinner of the address screen's swipeRefreshLayout; it pairs with
 * StartAddressRefreshRunnable.
 */
package com.drarinix.zhangtu.activity.setting;

class StopAddressRefreshRunnable implements Runnable {
    final SettingEditAddressActivity activity;

    /*package*/ StopAddressRefreshRunnable(SettingEditAddressActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
