/*
 * Binds one contact row in the find-friends list and treats a non-empty uid as a registered
 * member; rows without one are contacts to invite. Registered rows use a green add button with
 * friend, add and requested states. Unregistered rows use an orange invite button with invite and
 * invited states. The showDescription flag passed to bind sets both the secondary text of
 * unregistered rows and which invite action a tap calls, so onClick always follows the last bind.
 */
package com.drarinix.zhangtu.adapter.player;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarinix.core.util.Logger;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.personal.PersonalOtherActivity;
import com.drarinix.zhangtu.bean.player.CommonContactData;
import com.drarinix.zhangtu.presenter.ContactPageActions;
import com.drarinix.zhangtu.view.record.AvatarView;

public class FriendDataViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView nameView;
    private TextView descView;
    private TextView addView;
    private AvatarView avatarView;
    private Context context;
    /**
     * Holds -10 until the first bind. After that it is the adapter position given to bind, and it
     * is passed back with every action.
     */
    private int position = -10;
    private CommonContactData contact;
    private ContactPageActions listener;
    private ImageView lineView;
    /**
     * Kept from bind so onClick can pick the matching invite call and pass the flag on for
     * registered contacts.
     */
    private boolean showDescription;

    public void setListener(ContactPageActions listener) {
        this.listener = listener;
    }

    public FriendDataViewHolder(View itemView, Context mContext) {
        super(itemView);
        this.context = mContext;
        bindViews(itemView);
        setClickListeners(itemView);
    }

    private void bindViews(View itemView) {
        avatarView = (AvatarView) itemView.findViewById(R.id.avatarView);
        nameView = (TextView) itemView.findViewById(R.id.textview_name);
        descView = (TextView) itemView.findViewById(R.id.textview_desc);
        addView = (TextView) itemView.findViewById(R.id.textview_add);
        lineView = (ImageView) itemView.findViewById(R.id.imageview_line);
    }

    public void setClickListeners(View itemView) {
        addView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }

    public void bind(CommonContactData data, int position, boolean showDescription) {
        this.showDescription = showDescription;
        this.position = position;
        this.contact = data;
        // The separator under the row follows the data's isShowLine flag, so the code that builds
        // the list decides where lines appear.
        if (data.isShowLine) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }
        // Logs the avatar and name joined together under the devuser tag on every bind.
        Logger.log("devuser", data.avatar + data.name);
        if (!TextUtils.isEmpty(data.uid)) {//已注册联系人
            avatarView.setAvatar(data.avatar, "" + data.gender);
            nameView.setText(data.name);
            if (TextUtils.isEmpty(data.description)) {
                descView.setVisibility(View.GONE);
            } else {
                descView.setText(data.description);
                descView.setVisibility(View.VISIBLE);
            }
            addView.setBackgroundResource(R.drawable.selector_btn_green);
            // A friend already (is_friend "true") shows as added. Otherwise isClick true means no
            // request has been sent yet, and false shows the selected, non-clickable state.
            if (!TextUtils.isEmpty(data.is_friend) && data.is_friend.equals("true")) {
                addView.setText("已添加");
                addView.setSelected(true);
                addView.setClickable(false);
            } else if (data.isClick) {
                addView.setText("添加");
                addView.setSelected(false);
                addView.setClickable(true);
            } else {
                addView.setText("已申请添加");
                addView.setSelected(true);
                addView.setClickable(false);
            }
        } else {
            // Rows without a uid always get gender "0" here, whatever data.gender holds.
            avatarView.setAvatar(data.avatar, "0");
            nameView.setText(data.name);
            // With showDescription false, the mobile number replaces the description. Unlike
            // registered rows, the text view stays visible even when the chosen field is empty.
            if (showDescription) {
                descView.setText(data.description);
            } else {
                descView.setText(data.mobile);
            }
            descView.setVisibility(View.VISIBLE);
            addView.setBackgroundResource(R.drawable.selector_btn_orange_player);
            if (data.isClick) {
                addView.setText("邀请");
                addView.setSelected(false);
                addView.setClickable(true);
            } else {
                addView.setText("已邀请");
                addView.setSelected(true);
                addView.setClickable(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatarView://点击查看用户资料
                // Only rows with a uid open a profile, so avatar taps on other rows do nothing.
                if (!TextUtils.isEmpty(contact.uid)) {
                    PersonalOtherActivity.luanch((Activity) context, contact.uid, contact.name);
                }
                break;
            case R.id.textview_add:

                // Registered contacts go to inviteContact along with the flag. Unregistered ones
                // go to inviteSinaContact when showDescription is true and to sendInviteSms
                // otherwise. The listener is used without a check, so it must be set before any
                // tap.
                if (!TextUtils.isEmpty(contact.uid)) {
                    listener.inviteContact(contact, position, showDescription);
                } else {
                    if(showDescription){
                        listener.inviteSinaContact(contact,position);
                    }else {
                        listener.sendInviteSms(contact, position);
                    }
                }
                break;
            default:
                break;
        }

    }
}
