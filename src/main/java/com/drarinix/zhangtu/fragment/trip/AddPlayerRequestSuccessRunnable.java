/*
 * Hides the loading indicator and then passes the raw invite reply JSON to the fragment's invite
 * handler.
 */
package com.drarinix.zhangtu.fragment.trip;

class AddPlayerRequestSuccessRunnable implements Runnable {

    final AddPlayerRequestCallback owner;
    final String message;

    AddPlayerRequestSuccessRunnable(AddPlayerRequestCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.fragment.hideLoading();
        owner.fragment.handleInviteResponse(message);
    }
}
