/*
 * Binds one addable contact into a row with a name, an optional description, an avatar and an add
 * button, and routes taps on the avatar and the add button through a single onClick. The
 * constructor finds the views and registers the listeners. bind must run before any tap, because
 * onClick reads the contact and position that bind stores.
 */
package com.drarinix.zhangtu.adapter.player;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.personal.PersonalOtherActivity;
import com.drarinix.zhangtu.bean.player.ContactAdd;
import com.drarinix.zhangtu.presenter.FriendAddPresenter;
import com.drarinix.zhangtu.view.record.AvatarView;

public class ContactAddViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView nameView;
    private TextView descView;
    private TextView addView;
    private AvatarView avatarView;
    private Context context;
    private int position;
    private ContactAdd contact;
    private FriendAddPresenter listener;

    public void setListener(FriendAddPresenter listener) {
        this.listener = listener;
    }

    public ContactAddViewHolder(View itemView, Context con) {
        super(itemView);
        this.context = con;
        bindViews(itemView);
        setClickListeners();
    }

    private void bindViews(View itemView) {
        nameView = (TextView) itemView.findViewById(R.id.textview_name);
        descView = (TextView) itemView.findViewById(R.id.textview_desc);
        addView = (TextView) itemView.findViewById(R.id.textview_add);
        avatarView = (AvatarView) itemView.findViewById(R.id.avatarView);
    }

    /**
     * Registering a click listener makes a view clickable, so the later bind call decides whether
     * the add button actually responds.
     */
    public void setClickListeners() {
        addView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }

    public void bind(ContactAdd data, int position) {
        this.position = position;
        this.contact = data;

        // There are three button states. An is_friend value equal to the exact string "true" means
        // the two are already friends. Otherwise isClick true offers a clickable add, and false
        // shows a selected, non-clickable requested state. Any other is_friend value, including
        // null, falls through to the isClick check.
        if (!TextUtils.isEmpty(data.is_friend) && data.is_friend.equals("true")) {
            addView.setSelected(true);
            addView.setText("已添加");
            addView.setClickable(false);
        } else {
            if (data.isClick) {
                addView.setSelected(false);
                addView.setText("添加");
                addView.setClickable(true);
            } else {
                addView.setSelected(true);
                addView.setText("已申请添加");
                addView.setClickable(false);
            }
        }
        nameView.setText(data.username);
        if (!TextUtils.isEmpty(data.description)) {
            descView.setText(data.description);
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }
        // Gender is concatenated into a string because setAvatar takes it as text.
        avatarView.setAvatar(data.avatar, "" + data.gender);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatarView://点击查看用户资料
                if (contact != null) {
                    PersonalOtherActivity.luanch((Activity) context, contact.uid, contact.username);
                }
                break;
            case R.id.textview_add:
                // Forwards the contact and the position captured at bind time. The listener is
                // called without a null check, so setListener must have run first.
                listener.onAddClick(contact, position);
                break;
            default:
                break;
        }
    }
}
