package com.drarinix.zhangtu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarinix.lib.server.zhangtu.bean.UpVote;
import com.drarinix.lib.server.zhangtu.bean.User;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.personal.PersonalOtherActivity;
import com.drarinix.zhangtu.view.record.AvatarView;

/**
 * A user's likes: a header with the total and the newest count at position 0, then one row per
 * user who liked, in the order the server sent them.
 */
public class UpVoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private UpVote upVote;

    public void setData(UpVote upVote) {
        this.upVote = upVote;
        notifyDataSetChanged();
    }

    private int userCount() {
        return upVote == null || upVote.userList == null ? 0 : upVote.userList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new HeaderHolder(inflater.inflate(R.layout.item_upvote_header, parent, false));
        }
        return new UserHolder(inflater.inflate(R.layout.item_upvote_user, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).bind(upVote);
        } else {
            ((UserHolder) holder).bind(upVote.userList.get(position - 1));
        }
    }

    // 0: header, 1: user
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Nothing shows until the first result arrives.
        return upVote == null ? 0 : userCount() + 1;
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        TextView totalView;
        TextView lastView;

        HeaderHolder(View itemView) {
            super(itemView);
            totalView = (TextView) itemView.findViewById(R.id.txt_upvote_total);
            lastView = (TextView) itemView.findViewById(R.id.txt_upvote_last);
        }

        void bind(UpVote upVote) {
            totalView.setText(itemView.getContext().getString(R.string.upvote_total, upVote.upVote));
            lastView.setText(itemView.getContext().getString(R.string.upvote_last, upVote.lastUpVote));
        }
    }

    static class UserHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AvatarView avatarView;
        TextView nameView;
        TextView descView;
        User user;

        UserHolder(View itemView) {
            super(itemView);
            avatarView = (AvatarView) itemView.findViewById(R.id.avatarView);
            nameView = (TextView) itemView.findViewById(R.id.textview_name);
            descView = (TextView) itemView.findViewById(R.id.textview_desc);
            itemView.setOnClickListener(this);
        }

        void bind(User user) {
            this.user = user;
            avatarView.setAvatar(user.avatar, user.gender);
            nameView.setText(user.username);
            descView.setText(user.description);
            descView.setVisibility(TextUtils.isEmpty(user.description) ? View.GONE : View.VISIBLE);
        }

        /**
         * Opens the user's page; the list must live in an Activity.
         */
        @Override
        public void onClick(View v) {
            if (user != null && !TextUtils.isEmpty(user.uid)) {
                PersonalOtherActivity.luanch((Activity) v.getContext(), user.uid, user.username);
            }
        }
    }
}
