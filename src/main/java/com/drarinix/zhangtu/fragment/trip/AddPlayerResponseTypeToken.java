/*
 * Gson type token capturing the generic type BaseResponse of PlayerList, so the player-list JSON
 * can be parsed with its element type kept.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.player.PlayerList;
import com.google.gson.reflect.TypeToken;

class AddPlayerResponseTypeToken extends TypeToken<BaseResponse<PlayerList>> {

    final TripAddNewPlayerFragment fragment;

    AddPlayerResponseTypeToken(TripAddNewPlayerFragment fragment) {
        this.fragment = fragment;
    }
}
