/*
 * Opens the profile screen of the user who left a like, using the uid and name stored in the
 * LikeViewHolder.
 */
package com.drarinix.zhangtu.view;

import android.app.Activity;
import android.view.View;

import com.drarinix.zhangtu.activity.personal.PersonalOtherActivity;

class LikeClickListener implements View.OnClickListener {
    final LikeViewHolder holder;

    LikeClickListener(LikeViewHolder likeViewHolder) {
        this.holder = likeViewHolder;
    }

    @Override
    public void onClick(View view) {
        // The holder's context must be an Activity or the cast throws, and bind must have run
        // first, since like is null until then.
        PersonalOtherActivity.luanch((Activity) holder.context, holder.like.like_uid, holder.like.like_username);
    }
}
