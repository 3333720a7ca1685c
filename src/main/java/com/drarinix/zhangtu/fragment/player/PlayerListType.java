/*
 * Gson type token that keeps the generic BaseResponse<PlayerList> type, which a class literal
 * would erase, so JsonUtil can parse the friend-list reply.
 */
package com.drarinix.zhangtu.fragment.player;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.player.PlayerList;
import com.google.gson.reflect.TypeToken;

class PlayerListType extends TypeToken<BaseResponse<PlayerList>> {

    final PlayerMainFragment fragment;
    PlayerListType(PlayerMainFragment fragment) {
        this.fragment = fragment;
    }
}
