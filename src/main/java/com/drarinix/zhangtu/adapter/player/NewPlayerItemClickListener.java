/*
 * Turns a tap on a new-player status button into an add or accept callback, depending on the
 * player's status and direction. The tap is ignored when no action listener is set.
 */
package com.drarinix.zhangtu.adapter.player;

import android.view.View;

import com.drarinix.zhangtu.bean.player.NewPlayer;

class NewPlayerItemClickListener implements View.OnClickListener {
    final NewPlayer player;
    final int position;
    final NewPlayerAdapter adapter;

    NewPlayerItemClickListener(NewPlayerAdapter adapter,NewPlayer player, int position) {
        this.adapter=adapter;
        this.player = player;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener!=null){
            if (player.getStatus()==0){//添加
                adapter.listener.onAdd(view,position,player);
            }else if (player.getStatus()==1&&player.isFromOther()){//接受
                adapter.listener.onAccept(view,position,player);
            }
        }
    }
}
