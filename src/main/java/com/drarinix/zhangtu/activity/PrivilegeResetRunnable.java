/*
 * Empties the privilege list by clearing all trips from the activity's adapter.
 */
package com.drarinix.zhangtu.activity;

class PrivilegeResetRunnable implements Runnable {

    final OptimalPrivilegeListActivity activity;

    PrivilegeResetRunnable(OptimalPrivilegeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.adapter.clearTrips();
    }
}
