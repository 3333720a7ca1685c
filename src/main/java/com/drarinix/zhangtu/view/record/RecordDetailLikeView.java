/*
 * Shows, in one horizontal row, the avatars of up to five users who liked a record, and opens a
 * user's personal page when that user's avatar is tapped. The five AvatarView objects are made
 * once in initViews and reused. setLikes detaches all of them and re-adds only as many as there
 * are likes. onClick finds the tapped view's index and reads the same index from the list last
 * passed to setLikes, so setLikes must run before any avatar can be tapped.
 */
package com.drarinix.zhangtu.view.record;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.drarinix.lib.common.util.DensityUtils;
import com.drarinix.lib.server.zhangtu.bean.Like;
import com.drarinix.zhangtu.activity.personal.PersonalOtherActivity;
import com.drarinix.zhangtu.utils.StringUtils;

import java.util.List;

/**
 * 足迹点赞布局
 */

public class RecordDetailLikeView extends LinearLayout implements View.OnClickListener {

    /**
     * Caps how many avatars are shown; likes after the fifth are not displayed.
     */
    private final int avatarCount = 5;
    private AvatarView[] avatarViews = new AvatarView[avatarCount];
    private List<Like> likes;
    private int avatarMargin = 0;

    public RecordDetailLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RecordDetailLikeView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);

        // This is the gap between neighbouring avatars: 18dp converted to pixels for the device's
        // density.
        avatarMargin = (int) (DensityUtils.dpToPx(context, 18.0F));
        for (int i = 0; i < avatarCount; i++) {
            avatarViews[i] = new AvatarView(context);
        }

        // Listeners go on all five views, even those not currently added to the row.
        setAvatarClickEnabled(true);
    }

    public void setAvatarClickEnabled(boolean clickEnabled) {
        if (clickEnabled) {
            for (AvatarView v : avatarViews) {
                v.setOnClickListener(this);
            }
        } else {
            for (AvatarView v : avatarViews) {
                v.setOnClickListener(null);
            }
        }
    }

    /**
     * 设置头像
     */
    public void setLikes(List<Like> likes) {

        this.likes = likes;
        // The same AvatarView objects are re-added on every call. Removing them first means none
        // still has this layout as its parent when addView runs again.
        removeAllViews();

        // For example, 3 likes add 3 avatars and 8 likes add 5. An empty list leaves the row
        // empty; a null list throws here.
        int count = Math.min(avatarCount, likes.size());

        for (int i = 0; i < count; i++) {
            Like like = likes.get(i);
            avatarViews[i].setAvatar(like.likeUserAvatar, "" + like.likeUserGender);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Only the first avatar has no left margin, so each gap falls between two avatars.
            if (i != 0) {
                params.leftMargin = avatarMargin;
            }
            addView(avatarViews[i], params);
        }
    }

    @Override
    public void onClick(View v) {
        // A tapped view's index matches its like's index because setLikes fills the views in list
        // order. The context must be an Activity for the cast, and the username is passed through
        // StringUtils.ellipsize with a limit of 24.
        for (int i = 0; i < avatarCount; i++) {
            if (avatarViews[i] == v) {
                PersonalOtherActivity.luanch(
                        (Activity) getContext(),
                        likes.get(i).likeUid,
                        StringUtils.ellipsize(likes.get(i).likeUsername, 8 * 3));
            }
        }
    }
}
