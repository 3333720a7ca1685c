/*
 * Handles the two actions on a friend-request row. Adding opens an application dialog for that
 * player's uid. Accepting sends an apply call carrying the current user's uid, the requester's uid
 * and aid and a flag of "1", tagged with the fragment's TAG plus "apply".
 */
package com.drarinix.zhangtu.fragment.player;

import android.view.View;

import com.drarinix.zhangtu.activity.player.AddFriendDialog;
import com.drarinix.zhangtu.adapter.player.NewPlayerAdapter;
import com.drarinix.zhangtu.bean.player.NewPlayer;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

class NewPlayerItemListener implements NewPlayerAdapter.NewPlayerActionListener {

    final NewPlayerFragment fragment;
    NewPlayerItemListener(NewPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdd(View view, int position, NewPlayer player) {
        AddFriendDialog dialog = new AddFriendDialog(fragment.getActivity(), player.getUid());
        dialog.setPositiveText("立即申请");
        dialog.setNegativeText("暂不申请");
        dialog.show();
    }

    @Override
    public void onAccept(View view, final int position, NewPlayer newPlayer) {
        String uid = SharedPreferencesUtil.getInstance().getUid();
        NewPlayer player = newPlayer;
        // Only status 1 sends a request. acceptPlayer sets status 2 on success, so a second tap on
        // the same row sends nothing.
        if (player.getStatus() == 1) {
            UserApi.doApply(uid, player.getUid(), String.valueOf(player.getAid()), "1", NewPlayerFragment.TAG + "apply", new ApplyRequestCallback(this, view, player));
        }
    }
}
