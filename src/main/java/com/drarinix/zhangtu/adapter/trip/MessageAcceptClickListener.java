/*
 * Turns a tap on a message's accept button into a call on the adapter's TripMessageActions,
 * passing decision code 1 and the row's current position.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.view.View;

import com.drarinix.zhangtu.bean.trip.TripMessageData;

class MessageAcceptClickListener implements View.OnClickListener {
    final TripMessageAdapter.MessageViewHolder holder;
    final TripMessageData.TripMessage message;
    final int type;

    MessageAcceptClickListener(TripMessageAdapter.MessageViewHolder holder, TripMessageData.TripMessage message, int type) {
        this.holder = holder;
        this.message = message;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // Messages without a trip are ignored.
        if (message.trip != null) {
            // type is the parsed msgType captured at bind: 1 goes to handleInvite, and any other
            // value goes to handleJoin. Only types 1 and 2 show the buttons.
            if (type == 1) {
                // getAdapterPosition is read at click time, so it reflects inserts and removals
                // made since bind. It can be RecyclerView.NO_POSITION while a layout is pending.
                holder.adapter.listener.handleInvite(message, 1, holder.getAdapterPosition());
            } else {
                holder.adapter.listener.handleJoin(message, 1, holder.getAdapterPosition());
            }
        }
    }
}
