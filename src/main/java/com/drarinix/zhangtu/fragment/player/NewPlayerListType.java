/*
 * Gson type token that keeps the generic BaseResponse<NewPlayerList> type, which a class literal
 * would erase, for parsing a page of friend requests.
 */
package com.drarinix.zhangtu.fragment.player;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.player.NewPlayerList;
import com.google.gson.reflect.TypeToken;

class NewPlayerListType extends TypeToken<BaseResponse<NewPlayerList>> {

    final NewPlayerFragment fragment;
    NewPlayerListType(NewPlayerFragment fragment) {
        this.fragment = fragment;
    }
}
