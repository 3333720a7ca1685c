/*
 * Runnable that turns off the spinner of the email screen's swipeRefreshLayout; it pairs with
 * StartEmailRefreshRunnable.
 */
package com.drarinix.zhangtu.activity.setting;

class StopEmailRefreshRunnable implements Runnable {
    final SettingEditEmailActivity activity;

    /*package*/ StopEmailRefreshRunnable(SettingEditEmailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
