/*
 * Message click handler that opens the personal message screen, zeroes the global unread count and
 * switches the toolbar icon back.
 */
package com.drarinix.zhangtu.fragment;

import android.view.View;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.personal.PersonalMessageActivity;

class PersonalMessageClickListener implements View.OnClickListener {

    final MainPersonalFragment fragment;

    PersonalMessageClickListener(MainPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PersonalMessageActivity.luanch(fragment.getActivity());
        AppContext.personal_unread = 0;
        // This pairs with PersonalMessageIconUnread, which sets the _2 drawable; this handler
        // restores _1.
        fragment.toolbar.setLeftImageView(R.drawable.icon_personal_message_1);
    }
}
