/*
 * Shows a paged list of players waiting on a trip. Each row shows a name, a reason and an avatar,
 * plus two CheckedTextView buttons whose labels depend on the player's status, the organizer flag
 * and isApplyer. Accept and reject taps reach a WaitForPassListener with the row position and
 * player, and avatar taps open that player's profile.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.PagedAdapter;
import com.drarinix.zhangtu.bean.player.Player;
import com.drarinix.zhangtu.view.record.AvatarView;

public class WaitForPassAdapter extends PagedAdapter<RecyclerView.ViewHolder, Player> {
    /**
     * Public because the accept and reject listeners read it when a click happens, and they skip
     * the call while it is null.
     */
    public WaitForPassListener listener;
    /**
     * Read on every bind. Changing it does not rebind rows already on screen, so they keep their
     * old labels until they are bound again.
     */
    private boolean organizer;

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((WaitForPassViewHolder) holder, position);
    }

    public WaitForPassAdapter(Context context) {
        super(context);
    }

    protected WaitForPassViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_trip_waitforpass, parent, false);
        return new WaitForPassViewHolder(view);
    }

    protected void bindHolder(WaitForPassViewHolder holder, final int position) {
        // position indexes items directly, and both button listeners keep it as of this bind.
        final Player player = items.get(position);
        holder.bind(player);
        holder.acceptButton.setOnClickListener(new AcceptClickListener(this, position, player));
        holder.rejectButton.setOnClickListener(new RejectClickListener(this, position, player));
    }

    public void setOrganizer(boolean organizer) {
        this.organizer = organizer;
    }

    public void setListener(WaitForPassListener listener) {
        this.listener = listener;
    }

    public interface WaitForPassListener {
        void onAccept(View view, int position, Player player);

        void onReject(View view, int position, Player player);
    }

    class WaitForPassViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets AvatarClickListener reach the adapter's context to start the profile screen.
         */
        final WaitForPassAdapter adapter = WaitForPassAdapter.this;
        TextView name;
        TextView reason;
        AvatarView avatar;
        CheckedTextView rejectButton;
        CheckedTextView acceptButton;

        public WaitForPassViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.txt_player_name);
            reason = (TextView) view.findViewById(R.id.txt_player_des);
            avatar = (AvatarView) view.findViewById(R.id.avatarView);
            // txt_status_2 is the reject button and also serves as the only status label when the
            // accept button is hidden; txt_status_1 is the accept button.
            rejectButton = (CheckedTextView) view.findViewById(R.id.txt_status_2);
            acceptButton = (CheckedTextView) view.findViewById(R.id.txt_status_1);
        }

        public void bind(Player player) {
            name.setText(player.getUsername());
            reason.setText(player.getReason());
            avatar.setAvatar(player.getAvatar(), player.getGender());
            avatar.setOnClickListener(new AvatarClickListener(this, player));

            int status = player.getStatus();

            // Every branch sets the accept button's visibility and the reject view's checked
            // state, enabled state and text, so a recycled row never shows the previous player's
            // buttons.
            if (status == 0) {
                if (organizer) {
                    // Only for an organizer viewing a pending player with isApplyer set are both
                    // buttons live: accept checked and visible, reject unchecked. Otherwise the
                    // organizer sees a disabled "waiting for the other side to accept" label.
                    if (player.isApplyer) {
                        rejectButton.setText("拒绝");
                        rejectButton.setChecked(false);
                        rejectButton.setEnabled(true);
                        acceptButton.setVisibility(View.VISIBLE);
                        acceptButton.setEnabled(true);
                        acceptButton.setChecked(true);
                        acceptButton.setText("通过");
                    } else {
                        acceptButton.setVisibility(View.GONE);
                        rejectButton.setChecked(false);
                        rejectButton.setEnabled(false);
                        rejectButton.setText("等待对方接受");
                    }
                } else {
                    // A viewer who is not the organizer sees a disabled "unprocessed" label for
                    // any pending player.
                    acceptButton.setVisibility(View.GONE);
                    rejectButton.setChecked(false);
                    rejectButton.setEnabled(false);
                    rejectButton.setText("未处理");
                }
            } else {
                // Any non-zero status hides accept and disables the reject view, which then acts
                // only as a text label.
                acceptButton.setVisibility(View.GONE);
                rejectButton.setChecked(false);
                rejectButton.setEnabled(false);

                if (organizer) {
                    // For organizers, status 1 reads "passed" and every other non-zero status
                    // reads "rejected"; for example, status 2 shows "rejected".
                    if (status == 1) {
                        rejectButton.setText("已通过");
                    } else {
                        rejectButton.setText("已拒绝");
                    }
                } else {
                    // A viewer who is not the organizer sees one "handled" label for every
                    // outcome.
                    rejectButton.setText("已处理");
                }

            }

        }
    }
}
