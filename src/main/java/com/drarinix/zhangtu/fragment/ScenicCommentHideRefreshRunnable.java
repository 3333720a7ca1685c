package com.drarinix.zhangtu.fragment;

class ScenicCommentHideRefreshRunnable implements Runnable {

    final ScenicCommentFragment fragment;

    ScenicCommentHideRefreshRunnable(ScenicCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // No layout or a finishing activity leave the spinner alone; a hidden page stops it too.
        if (fragment.refreshLayout != null && !fragment.getActivity().isFinishing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }

}
