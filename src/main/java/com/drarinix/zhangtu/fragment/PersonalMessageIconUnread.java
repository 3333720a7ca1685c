/*
 * Posted task that swaps the toolbar's left icon to the _2 message drawable;
 * PersonalMessageClickListener later sets _1 back.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.R;

class PersonalMessageIconUnread implements Runnable {

    final MainPersonalFragment fragment;

    PersonalMessageIconUnread(MainPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.toolbar.setLeftImageView(R.drawable.icon_personal_message_2);
    }
}
