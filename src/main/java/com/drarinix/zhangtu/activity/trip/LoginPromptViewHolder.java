/*
 * View holder for a login prompt row. It sets the empty-state layout's height to the value passed
 * in and fixes the prompt image's width-to-height ratio. The login button is shown only while no
 * user is logged in.
 */
package com.drarinix.zhangtu.activity.trip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.ScreenHeightRelativeLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class LoginPromptViewHolder extends RecyclerView.ViewHolder {

    private Button loginButton;

    public LoginPromptViewHolder(Context context, View v, int measureheight) {
        super(v);

        ScreenHeightRelativeLayout rl_empty = (ScreenHeightRelativeLayout) v.findViewById(R.id.screenrelativelayout_empty);
        rl_empty.setMeasureheight(measureheight);

        SimpleDraweeView imageView = (SimpleDraweeView) v.findViewById(R.id.draweeView_prompt);
        imageView.setAspectRatio(3.5885f);

        loginButton = (Button) v.findViewById(R.id.button_login);
        refreshLoginVisibility();
        loginButton.setOnClickListener(new LoginButtonClickListener(this, context));
    }

    /**
     * The constructor reads the login state only once. Call this again after login or logout so
     * that a reused holder matches the current state.
     */
    public void refreshLoginVisibility() {

        if (AppContext.isLogin()) {
            loginButton.setVisibility(View.GONE);
        } else {
            loginButton.setVisibility(View.VISIBLE);
        }
    }

}
