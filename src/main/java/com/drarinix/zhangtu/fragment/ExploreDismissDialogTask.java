/*
 * Runnable that closes the loading dialog of a MainExploreFragment, and does nothing when the
 * dialog is null or already hidden.
 */
package com.drarinix.zhangtu.fragment;

class ExploreDismissDialogTask  implements Runnable{
    final MainExploreFragment fragment;

    ExploreDismissDialogTask(MainExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if(fragment.loadingDialog != null && fragment.loadingDialog.isShowing() )
        {
            fragment.loadingDialog.dismiss();
        }
    }
}
