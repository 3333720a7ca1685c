/*
 * Click handler that opens LocationSelectActivity from the comment screen with request code 0,
 * passing the current location if there is one, and plays the open_next and close_main transition.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.LocationSelectActivity;

class CommentLocationListener implements View.OnClickListener {
    final PublishCommentFragment fragment;

    CommentLocationListener(PublishCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), LocationSelectActivity.class);
        // With no location set, the intent carries no extras at all.
        if (fragment.location != null) {
            Bundle bd = new Bundle();
            bd.putParcelable("location", fragment.location);
            intent.putExtras(bd);
        }
        fragment.startActivityForResult(intent, 0);
        fragment.getActivity2().overridePendingTransition(R.anim.open_next, R.anim.close_main);
    }
}
