package com.drarinix.zhangtu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarinix.lib.server.zhangtu.bean.Like;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.personal.PersonalOtherActivity;
import com.drarinix.zhangtu.utils.TimeUtil;
import com.drarinix.zhangtu.view.pageview.PageAdapter;
import com.drarinix.zhangtu.view.pageview.PageLoadingView;
import com.drarinix.zhangtu.view.record.AvatarView;

import java.util.ArrayList;
import java.util.List;

/**
 * The users who liked a record, one row each, followed by one footer row with the page state.
 */
public class LikeListAdapter extends PageAdapter<RecyclerView.ViewHolder> {

    private final ArrayList<Like> likes = new ArrayList<>();

    /**
     * With newline true the page replaces the list, otherwise it is appended. A null page only
     * redraws.
     */
    public void setLikeList(List<Like> list, boolean newline) {
        if (newline) {
            likes.clear();
        }
        if (list != null) {
            likes.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new PageLoadingViewHolder(new PageLoadingView(parent.getContext()));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like_list, parent, false);
        return new LikeUserHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LikeUserHolder) {
            ((LikeUserHolder) holder).bind(likes.get(position));
        } else if (holder instanceof PageLoadingViewHolder) {
            ((PageLoadingViewHolder) holder).setPageState(state);
        }
    }

    // The last position is the footer (type 1), all others are likes (type 0)
    @Override
    public int getItemViewType(int position) {
        return position == likes.size() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return likes.size() + 1;
    }

    static class LikeUserHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AvatarView avatarView;
        TextView nameView;
        TextView descView;
        TextView timeView;
        Like like;

        LikeUserHolder(View itemView) {
            super(itemView);
            avatarView = (AvatarView) itemView.findViewById(R.id.avatarView);
            nameView = (TextView) itemView.findViewById(R.id.textview_name);
            descView = (TextView) itemView.findViewById(R.id.textview_desc);
            timeView = (TextView) itemView.findViewById(R.id.textview_time);
            itemView.setOnClickListener(this);
        }

        void bind(Like like) {
            this.like = like;
            avatarView.setAvatar(like.likeUserAvatar, String.valueOf(like.likeUserGender));
            nameView.setText(like.likeUsername);
            // The description falls back to the address, and the line hides when both are empty.
            String desc = TextUtils.isEmpty(like.likeUserDes) ? like.likeAddress : like.likeUserDes;
            descView.setText(desc);
            descView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
            timeView.setText(TimeUtil.formatTimeAgo(like.likeTime));
        }

        /**
         * Opens the liker's page; the row must live in an Activity.
         */
        @Override
        public void onClick(View v) {
            if (like != null && !TextUtils.isEmpty(like.likeUid)) {
                PersonalOtherActivity.luanch((Activity) v.getContext(), like.likeUid, like.likeUsername);
            }
        }
    }
}
