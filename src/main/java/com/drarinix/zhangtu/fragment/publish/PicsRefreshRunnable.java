package com.drarinix.zhangtu.fragment.publish;

class PicsRefreshRunnable implements Runnable {
    final PublishCommentFragment fragment;

    PicsRefreshRunnable(PublishCommentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reloads the grid from the data builder's image list, the same list PhotoSelectListener edits
     * in single-choice mode.
     */
    @Override
    public void run() {
        if (fragment.isActivityGone())
            return; // the step has gone (a turn made it again) since the post
        fragment.picAdapter.setPics(fragment.publisher.getDataBuilder().getImages());
        fragment.picAdapter.notifyDataSetChanged();
    }
}
