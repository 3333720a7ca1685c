package com.drarinix.zhangtu.fragment;

class ScenicCommentHideRefreshRunnable implements Runnable {

    final ScenicCommentFragment fragment;

    ScenicCommentHideRefreshRunnable(ScenicCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Same guards as showing: no layout, a finishing activity or a hidden page leave the
        // spinner alone.
        if (fragment.refreshLayout != null && !fragment.getActivity().isFinishing() && fragment.getUserVisibleHint()) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }

}
