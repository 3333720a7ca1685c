/*
 * Handles the member screen's option button according to fragment.memberStatus: 1 opens the
 * add-player screen and 2 asks to leave the trip. 0 opens a dialog for typing a join-request
 * message, and any other value does nothing.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.CustomDialog;

import java.util.ArrayList;

class TripMemberManagerOptionClickListener implements View.OnClickListener {

    final TripMemberManagerFragment fragment;

    TripMemberManagerOptionClickListener(TripMemberManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.memberStatus == 1) {
            Bundle args = new Bundle();
            args.putSerializable("trip", fragment.trip);
            // Adapter group 1 is taken as the current member list; get(1) needs at least two
            // groups, and its items must be Parcelable to go into the Bundle.
            ArrayList members = (ArrayList) fragment.adapter.getGroups()
                    .get(1);
            args.putParcelableArrayList("members", members);
            fragment.navigateTo(fragment, TripAddNewPlayerFragment.class, args);
        } else if (fragment.memberStatus == 2) {
            new CustomDialog.AlertDialogBuilder(fragment.getActivity())
                    .setMessage(R.string.trip_exit_ask)
                    .setPositiveButton(new TripExitConfirmListener(this)).show();
        } else if (fragment.memberStatus == 0) {
            final EditText editText = new EditText(fragment.getActivity());
            editText.setTextSize(14);
            // The message starts prefilled with a short lead-in, and the cursor is placed at its
            // end so typing continues it.
            editText.setText("我是");
            editText.setSelection(editText.length());
            editText.setTextColor(fragment.getResources().getColor(R.color.primary_text));
            new CustomDialog.AlertDialogBuilder(fragment.getActivity())
                    .setView(editText)
                    .setTitle(R.string.trip_jion_input)
                    .setPositiveButton(new TripJoinConfirmListener(this, editText))
                    .show();
        }
    }

}
