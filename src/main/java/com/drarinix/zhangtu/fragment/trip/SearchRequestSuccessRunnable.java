/*
 * Closes the loading dialog, then hands the add reply together with the POI the request was made
 * for to the fragment's add-result handler.
 */
package com.drarinix.zhangtu.fragment.trip;

class SearchRequestSuccessRunnable implements Runnable {

    final TripSearchRequestCallback owner;
    final String message;

    SearchRequestSuccessRunnable(TripSearchRequestCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.fragment.loadingDialog.dismiss();
        owner.fragment.handleAddResult(message, owner.poi);
    }
}
