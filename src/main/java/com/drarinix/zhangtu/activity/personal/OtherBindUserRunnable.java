/*
 * Binds a loaded user profile into PersonalOtherActivity on the UI thread. It stores the user,
 * fills the title, avatar, description and gender icon, and sets the toolbar's right action by how
 * the user relates to the signed-in user. Only then does it start the first records load. A null
 * user changes nothing and loads nothing.
 */
package com.drarinix.zhangtu.activity.personal;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.utils.StringUtils;

class OtherBindUserRunnable implements Runnable {
    final PersonalOtherActivity activity;
    final User user;

    OtherBindUserRunnable(PersonalOtherActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void run() {
        if (user != null) {
            activity.user = user;
            // The title is shortened by StringUtils.ellipsize with a limit of 24.
            activity.toolBar.setTitle(StringUtils.ellipsize(activity.user.username, 24));

            // A fixed suffix is appended to the avatar address before it is parsed.
            Uri uri = Uri.parse(activity.user.avatar + "@200w_1x.webp");
            activity.headView.setImageURI(uri);

            activity.descView.setText(activity.user.description);

            // Made visible first so that an INVISIBLE left by an earlier bind is undone. Unknown
            // gender codes hide the icon but keep its space.
            activity.genderView.setVisibility(View.VISIBLE);
            if ("1".equals(activity.user.gender)) {
                activity.genderView.setImageResource(R.drawable.icon_man);
            } else if ("2".equals(activity.user.gender)) {
                activity.genderView.setImageResource(R.drawable.icon_female);
            } else {
                activity.genderView.setVisibility(View.INVISIBLE);
            }

            User currentUser = SharedPreferencesUtil.getInstance().getUser();
            // TextUtils.equals also counts two null uids as equal. Your own profile gets no
            // action, a friend gets the added label with no listener, and anyone else gets the add
            // button.
            if (currentUser != null && TextUtils.equals(currentUser.uid, activity.user.uid)) {
                activity.toolBar.setRightText("");
                activity.toolBar.setRightListener(null);
            } else if ("1".equals(activity.user.isfriend)) {
                activity.toolBar.setRightText("已添加");
                activity.toolBar.setRightListener(null);
            } else {
                activity.toolBar.setRightText("+ 玩伴");
                activity.toolBar.setRightListener(new OtherPlayClickListener(this));
            }

            // Records load only after the user is bound. True asks for a fresh first page, while
            // the next-page listeners pass false.
            activity.presenter.loadRecords(true);
        }
    }
}
