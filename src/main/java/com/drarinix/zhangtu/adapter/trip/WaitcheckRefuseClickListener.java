/*
 * Forwards a tap on a pending member's refuse button to the adapter's memberListener, with the
 * group and child positions captured when the row was bound.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.view.View;

import com.drarinix.zhangtu.bean.trip.MemberManagerData;

class WaitcheckRefuseClickListener implements View.OnClickListener {
    final TripMemberAdapter.WaitcheckViewHolder holder;
    final MemberManagerData.WaitcheckMembers member;
    final int groupPosition;
    final int childPosition;

    WaitcheckRefuseClickListener(TripMemberAdapter.WaitcheckViewHolder holder, MemberManagerData.WaitcheckMembers member, int groupPosition, int childPosition) {
        this.holder = holder;
        this.member = member;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens without a listener. Status and role are not checked here; only the state
        // that bind gave the view applies.
        if (holder.adapter.memberListener != null) {
            holder.adapter.memberListener.onWaitcheckRefuse(v, member, groupPosition, childPosition);
        }
    }
}
