/*
 * Turns actions on the member list adapter into presenter calls. Approving or refusing a pending
 * applicant calls handleJoin with the decision string "1" or "2". Tapping a member opens a delete
 * confirmation that leads to TripMemberDeleteConfirmListener.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.view.View;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.trip.TripMemberAdapter;
import com.drarinix.zhangtu.bean.trip.MemberManagerData;
import com.drarinix.zhangtu.view.CustomDialog;

class TripMemberManagerActionListener implements TripMemberAdapter.MemberActionListener {

    final TripMemberManagerFragment fragment;

    TripMemberManagerActionListener(TripMemberManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWaitcheckPass(View view, MemberManagerData.WaitcheckMembers data, int group, int child) {
        // Same call as refusal except for the decision string "1"; uid and dataId come from the
        // pending entry.
        fragment.presenter.handleJoin(fragment.trip.trip_id, data.uid, data.dataId, "1", group, child);
    }

    @Override
    public void onWaitcheckRefuse(View view, MemberManagerData.WaitcheckMembers data, int group, int child) {
        fragment.presenter.handleJoin(fragment.trip.trip_id, data.uid, data.dataId, "2", group, child);
    }

    @Override
    public void onMemberClick(View view, MemberManagerData.Members data, int group, int child) {
        String message = fragment.getString(R.string.dialog_delete_member);
        // Nothing is deleted until the dialog's positive button is pressed.
        new CustomDialog.AlertDialogBuilder(fragment.getActivity())
                .setMessage(message)
                .setPositiveButton(new TripMemberDeleteConfirmListener(this, data, group, child))
                .show();
    }
}
