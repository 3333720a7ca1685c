package com.drarinix.zhangtu.fragment.publish;

import android.view.View;

class CommentClearClickListener implements View.OnClickListener {
    final PublishCommentFragment fragment;

    CommentClearClickListener(PublishCommentFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        this.fragment.pendingTrip = null;
        // tripCleared marks an explicit removal; updateTrip then receives null.
        this.fragment.tripCleared = true;
        this.fragment.updateTrip(this.fragment.pendingTrip);
    }
}
