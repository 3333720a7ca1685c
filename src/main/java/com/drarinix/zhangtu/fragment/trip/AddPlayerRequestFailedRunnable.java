/*
 * After a failed invite request, hides the loading indicator and then shows the network-failure
 * message.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.zhangtu.R;

class AddPlayerRequestFailedRunnable implements Runnable {

    final AddPlayerRequestCallback owner;

    AddPlayerRequestFailedRunnable(AddPlayerRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.hideLoading();
        owner.fragment.showMessageRes(R.string.str_net_failed);
    }
}
