/*
 * Runnable that turns on the spinner of the address screen's swipeRefreshLayout; it sets the
 * activity's view state only when run.
 */
package com.drarinix.zhangtu.activity.setting;

class StartAddressRefreshRunnable implements Runnable {
    final SettingEditAddressActivity activity;

    /*package*/ StartAddressRefreshRunnable(SettingEditAddressActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(true);
    }
}
