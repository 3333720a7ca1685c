/*
 * Runnable that turns on the spinner of the email screen's swipeRefreshLayout; it sets the
 * activity's view state only when run.
 */
package com.drarinix.zhangtu.activity.setting;

class StartEmailRefreshRunnable implements Runnable {
    final SettingEditEmailActivity activity;

    /*package*/ StartEmailRefreshRunnable(SettingEditEmailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(true);
    }
}
