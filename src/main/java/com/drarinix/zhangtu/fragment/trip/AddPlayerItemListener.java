/*
 * Keeps the confirm button and count label in step with player checks, and opens a profile on row
 * tap.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.personal.PersonalOtherActivity;
import com.drarinix.zhangtu.adapter.trip.PlayerAdapter;
import com.drarinix.zhangtu.bean.player.Player;

class AddPlayerItemListener implements PlayerAdapter.PlayerListener {

    final TripAddNewPlayerFragment fragment;

    AddPlayerItemListener(TripAddNewPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChecked(Player player, boolean checked) {
        // The adapter's disabled count serves as the chosen count; the confirm button is enabled
        // only when it exceeds zero.
        int check = fragment.adapter.getDisabledCount();
        int max = fragment.adapter.getMaxSelect();
        fragment.enterButton.setEnabled(check > 0);

        // Fills the count template with the chosen count and the adapter's cap, for instance 2 and
        // 5.
        fragment.addNumText.setText(String.format(fragment.getString(R.string.trip_add_new_player_num), check, max));
    }

    @Override
    public void onItemClick(Player player) {
        PersonalOtherActivity.luanch(fragment.getActivity(), player.getUid(), player.getUsername());
    }
}
