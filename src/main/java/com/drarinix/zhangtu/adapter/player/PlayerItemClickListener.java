/*
 * Passes a tapped player row to the adapter's PlayerClickListener, when one is set. The player
 * comes from the section item, and the adapter position is the one captured at bind time.
 */
package com.drarinix.zhangtu.adapter.player;

import android.view.View;

import com.drarinix.zhangtu.adapter.SectionedAdapter;
import com.drarinix.zhangtu.bean.player.Player;

class PlayerItemClickListener implements View.OnClickListener {
    final SectionedAdapter.SectionItem item;
    final int position;
    final PlayerSectionAdapter owner;

    PlayerItemClickListener(PlayerSectionAdapter owner,SectionedAdapter.SectionItem item, int position) {
        this.owner=owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (owner.clickListener!=null){
            owner.clickListener.onPlayerClick((Player) item.item,position);
        }
    }
}
