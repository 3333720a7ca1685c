/*
 * Shows the add-player fragment's loading indicator; posted by the invite callback when its
 * request starts.
 */
package com.drarinix.zhangtu.fragment.trip;

class AddPlayerShowRunnable implements Runnable {

    final AddPlayerRequestCallback owner;

    AddPlayerShowRunnable(AddPlayerRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.showLoading();
    }
}
