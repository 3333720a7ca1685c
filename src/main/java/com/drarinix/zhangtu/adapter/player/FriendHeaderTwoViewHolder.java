/*
 * Shows the second-style header row of the find-friends list by putting the entry's name into its
 * text view. InvitableFriendsAdapter creates it for itemType 1.
 */
package com.drarinix.zhangtu.adapter.player;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.player.CommonContactData;

public class FriendHeaderTwoViewHolder extends RecyclerView.ViewHolder {
    private TextView descView;
    public FriendHeaderTwoViewHolder(View itemView) {
        super(itemView);
        descView= (TextView) itemView.findViewById(R.id.textview_desc);
    }

    public void bind(CommonContactData data) {
        descView.setText(data.name);
    }
}
