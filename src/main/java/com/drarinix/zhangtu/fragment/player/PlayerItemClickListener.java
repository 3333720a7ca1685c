/*
 * Row-click handler for the friend list: it opens the tapped friend's profile through
 * PersonalOtherActivity's launcher, passing the friend's uid and username.
 */
package com.drarinix.zhangtu.fragment.player;

import com.drarinix.zhangtu.activity.personal.PersonalOtherActivity;
import com.drarinix.zhangtu.adapter.player.PlayerSectionAdapter;
import com.drarinix.zhangtu.bean.player.Player;

class PlayerItemClickListener implements PlayerSectionAdapter.PlayerClickListener {

    final PlayerMainFragment fragment;
    PlayerItemClickListener(PlayerMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayerClick(Player player, int position) {
        PersonalOtherActivity.luanch(fragment.getActivity(),
                player.getUid(), player.getUsername());
    }
}
