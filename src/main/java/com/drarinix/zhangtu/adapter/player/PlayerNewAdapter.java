/*
 * Shows a list of Player entries in a RecyclerView, with one extra loading row at the end whose
 * height follows the paging state. setPlayers replaces or appends data and refreshes the whole
 * list. getItemCount reports one more than the player count, and getItemViewType marks the last
 * position as type 2, so onCreateViewHolder builds a PageLoadingView holder for it and an
 * item_player_new holder for type 1. onBindViewHolder fills each player row, sends taps on the
 * status button to the PlayerActionListener as a primary action, and sizes the loading row from
 * the inherited state.
 */
package com.drarinix.zhangtu.adapter.player;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarinix.lib.common.util.PresenterFactory;
import com.drarinix.lib.server.zhangtu.bean.Player;
import com.drarinix.zhangtu.view.pageview.PageAdapter;
import com.drarinix.zhangtu.view.pageview.PageLoadingView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.PageLoadingViewHolder;
import com.drarinix.zhangtu.view.record.AvatarView;

import java.util.ArrayList;
import java.util.List;

public class PlayerNewAdapter extends PageAdapter<RecyclerView.ViewHolder> {

    /**
     * Index i maps directly to adapter position i, and the loading row sits at position
     * players.size().
     */
    private ArrayList<Player> players = new ArrayList<>();
    public PlayerActionListener listener;


    /**
     * With reset true the list is cleared before appending, so setPlayers(page1, true) followed by
     * setPlayers(page2, false) shows page1 and then page2, and either call redraws every row.
     */
    public void setPlayers(List<Player> players, boolean reset) {
        if (reset) {
            this.players.clear();
        }
        this.players.addAll(players);
        notifyDataSetChanged();
    }

    public Player getPlayer(int pos) {
        // Validates pos against the player count before reading it, so the loading row's position
        // is not treated as a player.
        PresenterFactory.checkElementIndex(pos, players.size());
        return players.get(pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_new, parent, false);
                holder = new ViewHolder(view);
                break;
            default:
                PageLoadingView loadingView = new PageLoadingView(parent.getContext());
                holder = new PageLoadingViewHolder(loadingView);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 1;
        // With 3 players getItemCount is 4, so position 3 is type 2 and positions 0 to 2 are type
        // 1. With no players the only row is the loading row.
        if (position + 1 == getItemCount()) {
            type = 2;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return players.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            // Only type-1 rows reach here, and their positions are below players.size(), so this
            // get stays in range.
            final Player player = players.get(pos);
            vh.bind(player);

            // A new listener is attached on each bind so it captures this row's pos and player.
            // The listener field is read at click time, so setListener may be called after rows
            // are bound.
            vh.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onPrimaryAction(v, pos, player);
                }
            });
            vh.updateStatus(player.status, player.isFromOther());

        } else if (holder instanceof PageLoadingViewHolder) {
            //尾部才会添加加载状态的view
            if (state == PageState.End) {
                // A zero height hides the loading row once paging has ended, and otherwise it
                // wraps its content.
                holder.itemView.getLayoutParams().height = 0;
            } else {
                holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            ((PageLoadingViewHolder) holder).setPageState(state);
        }
    }


    public void setListener(PlayerActionListener listener) {
        this.listener = listener;
    }

    /**
     * Holds one player row's views, which ButterKnife fills in the constructor from their resource
     * ids.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_player_name)
        TextView name;
        @BindView(R.id.txt_player_des)
        TextView desc;
        @BindView(R.id.txt_status)
        TextView status;
        @BindView(R.id.avatarView)
        AvatarView avatarView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @OnClick(R.id.avatarView)
        public void onAvaterViewClicked() {
        }

        /**
         * Status 0 shows a selected, clickable 添加. For any other status, when from_other is true,
         * 1 shows a selected, clickable 接受 and any other value shows 已添加. When from_other is
         * false, 1 shows 等待通过 and any other value shows 已通过, and neither is selected or clickable.
         */
        public void updateStatus(int status, boolean from_other) {
            if (status == 0) {
                this.status.setText("添加");
                this.status.setSelected(true);
                this.status.setClickable(true);
            } else {
                if (from_other) {
                    this.status.setText(status == 1 ? "接受" : "已添加");
                    this.status.setSelected(status == 1);
                    this.status.setClickable(status == 1);
                } else {
                    this.status.setText(status == 1 ? "等待通过" : "已通过");
                    this.status.setSelected(false);
                    this.status.setClickable(false);
                }

            }
        }

        public void bind(Player player) {
            name.setText(player.username);
            // A null or empty reason hides the description line. Any other reason is shown with
            // the line made visible again, which matters because holders are reused.
            if (TextUtils.isEmpty(player.reason)) {
                desc.setVisibility(View.GONE);
            } else {
                desc.setVisibility(View.VISIBLE);
                desc.setText(player.reason);
            }
            avatarView.setAvatar(player.avatar, player.gender);
            updateStatus(player.status, player.isFromOther());
        }
    }

    /**
     * Receives row actions together with the adapter position and the player bound at that
     * position.
     */
    public interface PlayerActionListener {
        void onPrimaryAction(View view, int position, Player player);
        void onSecondaryAction(View view, int position, Player player);
    }
}
