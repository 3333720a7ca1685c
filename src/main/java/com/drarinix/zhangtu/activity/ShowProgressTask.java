/*
 * Runnable that shows the comment screen's selectDialog, the counterpart of HideProgressTask.
 */
package com.drarinix.zhangtu.activity;

class ShowProgressTask implements Runnable {
    final PublicScenicSendCommentActivity activity;

    ShowProgressTask(PublicScenicSendCommentActivity publicScenicSendCommentActivity) {
        this.activity = publicScenicSendCommentActivity;
    }

    @Override
    public void run() {
        // Shows only when the dialog exists, is not already showing and the activity is not
        // finishing, so repeated posts do not stack.
        if (!(this.activity.selectDialog == null || this.activity.selectDialog.isShowing() || this.activity.isFinishing())) {
            this.activity.selectDialog.show();
        }
    }
}
