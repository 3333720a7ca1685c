/*
 * Handles a tap on the right-hand button of a passed-member row and forwards it to the adapter's
 * memberListener with the group and child positions captured at bind.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.view.View;

import com.drarinix.zhangtu.bean.trip.MemberManagerData;

class MemberActionClickListener implements View.OnClickListener {
    final int groupPosition;
    final int childPosition;
    final TripMemberAdapter.MemberViewHolder holder;
    final MemberManagerData.Members member;

    MemberActionClickListener(TripMemberAdapter.MemberViewHolder holder, MemberManagerData.Members member, int groupPosition, int childPosition) {
        this.holder = holder;
        this.member = member;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        // Creator rows (isAdmin "1") never forward, although bind attaches this listener to every
        // row.
        if (!"1".equals(member.isAdmin)) {
            // Role and listener are read at click time, so a role change after bind takes effect
            // without a rebind. A non-manager viewer or a missing listener makes the tap do
            // nothing.
            if (holder.adapter.isManager() && holder.adapter.memberListener != null) {
                holder.adapter.memberListener.onMemberClick(v, member, groupPosition, childPosition);
            }
        }
    }
}
