/*
 * After a failed add-location request, closes the loading dialog on the UI thread and shows the
 * failure only while the fragment still has an activity.
 */
package com.drarinix.zhangtu.fragment.publish;

class AddLocationDismissRunnable implements Runnable {
    final AddLocationCallback callback;

    AddLocationDismissRunnable(AddLocationCallback callback) {
        this.callback = callback;
    }

    public void run() {
        this.callback.fragment.loadingDialog.dismiss();
        if (this.callback.fragment.getActivity() != null) {
            this.callback.fragment.showFailure();
        }
    }
}
