/*
 * Runnable that dismisses the geocoding dialog on the owner callback's activity and then calls
 * that activity's notifyLocationUpdated.
 */
package com.drarinix.zhangtu.activity;

class DismissAndFailTask implements Runnable {
    final AddNewLocationTaskCallback owner;

    DismissAndFailTask(AddNewLocationTaskCallback addNewLocationTaskCallback) {
        this.owner = addNewLocationTaskCallback;
    }

    @Override
    public void run() {
        owner.activity.geocoding.dismiss();
        owner.activity.notifyLocationUpdated();
    }
}
