/*
 * When a passed member's avatar is tapped, launches PersonalOtherActivity with the member's uid
 * and username, using the adapter's context as the launching activity.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.app.Activity;
import android.view.View;

import com.drarinix.zhangtu.activity.personal.PersonalOtherActivity;
import com.drarinix.zhangtu.bean.trip.MemberManagerData;

class MemberAvatarClickListener implements View.OnClickListener {
    final TripMemberAdapter.MemberViewHolder holder;
    final MemberManagerData.Members member;

    MemberAvatarClickListener(TripMemberAdapter.MemberViewHolder holder, MemberManagerData.Members member) {
        this.holder = holder;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        // The adapter must have been built with an Activity context, or this cast throws
        // ClassCastException.
        PersonalOtherActivity.luanch((Activity) holder.adapter.context, member.uid, member.username);
    }
}
