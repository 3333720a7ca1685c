package com.drarinix.zhangtu.fragment.trip;

class AddPlayerListRequestSuccessRunnable implements Runnable {

    final AddPlayerListRequestCallback owner;
    final String message;

    AddPlayerListRequestSuccessRunnable(AddPlayerListRequestCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.fragment.hideLoading(); // as the invite's reply: nothing listens for a pull here
        // Raw JSON goes to handlePlayerResponse after the refresh indicator is stopped.
        owner.fragment.handlePlayerResponse(message);
    }
}
