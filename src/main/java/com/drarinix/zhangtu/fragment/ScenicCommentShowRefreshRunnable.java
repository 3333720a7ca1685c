/*
 * Posted task that turns the comment refresh spinner on, but only under the conditions checked
 * below.
 */
package com.drarinix.zhangtu.fragment;

class ScenicCommentShowRefreshRunnable implements Runnable {

    final ScenicCommentFragment fragment;

    ScenicCommentShowRefreshRunnable(ScenicCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The spinner starts only while the layout exists, the activity is not finishing and the
        // fragment's user visible hint is true.
        if (fragment.refreshLayout != null && !fragment.getActivity().isFinishing() && fragment.getUserVisibleHint()) {
            fragment.refreshLayout.setRefreshing(true);
        }
    }

}
