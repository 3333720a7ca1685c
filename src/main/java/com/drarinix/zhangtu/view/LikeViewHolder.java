/*
 * Holds one row of a likes list: an avatar and a shortened user name. The constructor finds both
 * views and sets a click on the whole row to LikeClickListener, which reads the package-private
 * like and context fields when tapped. bind stores the Like and fills the views.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Like;
import com.drarinix.zhangtu.utils.StringUtils;
import com.drarinix.zhangtu.view.record.AvatarView;

public class LikeViewHolder extends RecyclerView.ViewHolder {
    Like like;
    private AvatarView avatarView;
    private TextView nameView;
    Context context;

    public LikeViewHolder(View itemView, Context context) {
        super(itemView);

        this.context = context;
        initView(context, itemView);
        initData();
        initListener(itemView);
    }

    private void initListener(View itemView) {
        itemView.setOnClickListener(new LikeClickListener(this));
    }

    private void initData() {

    }

    private void initView(Context context, View view) {
        this.context = context;
        avatarView = (AvatarView) view.findViewById(R.id.avatarView);
        nameView = (TextView) view.findViewById(R.id.textview_name);
    }

    public void bind(Like like) {
        this.like = like;
        // Long names are shortened by StringUtils.abbreviate with a limit of 24.
        nameView.setText(StringUtils.abbreviate(like.like_username, 24));
        // The gender number becomes a string by concatenation, e.g. 1 becomes "1".
        avatarView.setAvatar(like.like_user_avatar, "" + like.like_user_gender);
    }
}
