/*
 * Runnable that closes the comment screen's selectDialog, the counterpart of ShowProgressTask.
 */
package com.drarinix.zhangtu.activity;

class HideProgressTask implements Runnable {
    final PublicScenicSendCommentActivity activity;

    HideProgressTask(PublicScenicSendCommentActivity publicScenicSendCommentActivity) {
        this.activity = publicScenicSendCommentActivity;
    }

    @Override
    public void run() {
        // Dismisses only when the dialog exists, is showing and the activity is not finishing, so
        // a late post after teardown does nothing.
        if (!(this.activity.selectDialog == null || !this.activity.selectDialog.isShowing() || this.activity.isFinishing())) {
            this.activity.selectDialog.dismiss();
        }
    }
}
