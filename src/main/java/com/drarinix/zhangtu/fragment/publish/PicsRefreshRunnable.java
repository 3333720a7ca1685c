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
        fragment.picAdapter.setPics(fragment.publisher.getDataBuilder().getImages());
        fragment.picAdapter.notifyDataSetChanged();
    }
}
