/*
 * Shows a paged list of new-player requests followed by one footer row that displays the
 * page-loading state. Each player row wires its avatar tap to AvatarClickListener and its status
 * button to NewPlayerItemClickListener, which call back through the adapter's context and action
 * listener. updatePlayers either replaces or appends a page. The status value together with
 * isFromOther decides both how the button looks and which callback a tap fires.
 */
package com.drarinix.zhangtu.adapter.player;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.PageLoadingViewHolder;
import com.drarinix.zhangtu.bean.player.NewPlayer;
import com.drarinix.zhangtu.view.record.AvatarView;

import java.util.ArrayList;
import java.util.List;

public class NewPlayerAdapter extends com.drarinix.zhangtu.view.pageview.PageAdapter<RecyclerView.ViewHolder> {

    public interface NewPlayerActionListener {
        public void onAdd(View view, int position, NewPlayer player);

        public void onAccept(View view, int position, NewPlayer player);
    }

    class NewPlayerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Exposes the enclosing adapter so that listeners built from this holder can reach its
         * context.
         */
        final NewPlayerAdapter adapter = NewPlayerAdapter.this;
        AvatarView avatarView;
        TextView nameView;
        TextView reasonView;
        CheckedTextView statusView;

        public NewPlayerViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.txt_player_name);
            reasonView = (TextView) itemView.findViewById(R.id.txt_player_des);
            statusView = (CheckedTextView) itemView.findViewById(R.id.txt_status);
            avatarView = (AvatarView) itemView.findViewById(R.id.avatarView);
        }

        /**
         * Status 0 is the only value that shows a clickable add button, whatever the direction.
         * For example, status 1 from another player shows a checked, clickable accept button,
         * while status 1 sent by this user shows an unchecked waiting label that cannot be tapped.
         */
        public void setStatus(int status, boolean fromOther) {
            if (status == 0) {
                statusView.setText("添加");
                statusView.setChecked(true);
                statusView.setClickable(true);
                return;
            }

            // This block runs only when status is not 0 and sets text, checked and clickable.
            // From others, status 1 is a clickable accept and any other value shows as
            // added. Otherwise the button is never clickable.
            if (fromOther) {
                statusView.setText(status == 1 ? "接受" : "已添加");
                statusView.setChecked(status == 1);
                statusView.setClickable(status == 1);
            } else {
                statusView.setText(status == 1 ? "等待通过" : "已通过");
                statusView.setChecked(false);
                statusView.setClickable(false);
            }
        }

        public void bind(NewPlayer player) {
            nameView.setText(player.getUsername());
            String remark = player.getReason();
            if (TextUtils.isEmpty(remark)) {
                reasonView.setVisibility(View.GONE);
            } else {
                reasonView.setVisibility(View.VISIBLE);
                reasonView.setText(player.getReason());
            }
            avatarView.setAvatar(player.getAvatar(), player.getGender());
            // A new listener is created on every bind so it always carries the player this
            // recycled holder now shows.
            avatarView.setOnClickListener(new AvatarClickListener(this,player));
            setStatus(player.getStatus(),player.isFromOther());
        }
    }

    Context context;

    private ArrayList<NewPlayer> players;

    public NewPlayerActionListener listener;

    public NewPlayerAdapter(Context context) {
        this.context = context;
        players = new ArrayList<>();
    }

    /**
     * With init true the list is cleared first; with false the new players are appended after the
     * existing ones. Either way every row, footer included, is redrawn.
     */
    public void updatePlayers(List<NewPlayer> players, boolean init) {
        if (init) {
            this.players.clear();
        }
        this.players.addAll(players);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            // Type 1 is a player row. The default branch handles type 2, which getItemViewType
            // gives only to the last position.
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_new, parent, false);
                viewHolder = new NewPlayerViewHolder(view);
                break;
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_message_footer, parent, false);
                viewHolder = new PageLoadingViewHolder(view);
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof NewPlayerViewHolder){
            NewPlayerViewHolder newPlayerHolder= (NewPlayerViewHolder) holder;
            NewPlayer data = players.get(position);
            // The click listener captures this position and data at bind time, so a tap reports
            // where the row was when it was last bound.
            newPlayerHolder.statusView.setOnClickListener(new NewPlayerItemClickListener(this,data,position));
            newPlayerHolder.bind(data);
        }else if(holder instanceof PageLoadingViewHolder){
            PageLoadingViewHolder statusHolder = (PageLoadingViewHolder) holder;
            // The footer shows the inherited state field and refreshes it whenever the footer is
            // rebound.
            statusHolder.setPageState(state);
        }
    }

    // the last item is the page state footer
    @Override
    public int getItemViewType(int position) {
        // Example: with 3 players the count is 4, positions 0 to 2 are type 1 and position 3 is
        // type 2. With no players, only the footer is shown.
        boolean isLastItem = position + 1 == getItemCount();
        return isLastItem ? 2 : 1;
    }

    @Override
    public int getItemCount() {
        // One extra slot is reserved for the footer.
        return players.size()+1;
    }

    public void setActionListener(NewPlayerActionListener listener) {
        this.listener = listener;
    }
}
