/*
 * Positive-button handler of the delete-member confirmation: closes the dialog and asks the
 * presenter to remove the chosen member from the trip.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.content.DialogInterface;

import com.drarinix.zhangtu.bean.trip.MemberManagerData;

class TripMemberDeleteConfirmListener implements DialogInterface.OnClickListener {

    final TripMemberManagerActionListener owner;
    final MemberManagerData.Members member;
    /**
     * The member's adapter group and child indexes, passed on unchanged to deleteMember.
     */
    final int position;
    final int column;

    TripMemberDeleteConfirmListener(TripMemberManagerActionListener owner, MemberManagerData.Members member, int position, int column) {
        this.owner = owner;
        this.member = member;
        this.position = position;
        this.column = column;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.fragment.presenter.deleteMember(owner.fragment.trip.trip_id, member, position, column);
    }
}
