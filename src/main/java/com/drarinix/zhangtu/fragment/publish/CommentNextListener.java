/*
 * Click handler that publishes only when the fragment is editable; if it is editable but the user
 * is not logged in, login opens instead.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.view.View;

import com.drarinix.zhangtu.AppContext;

class CommentNextListener implements View.OnClickListener {
    final PublishCommentFragment fragment;

    CommentNextListener(PublishCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isEditable()) {
            if (!AppContext.isLogin()) {
                AppContext.launchLogin(fragment.getActivity());
            } else {
                fragment.publish();
            }
        }
    }
}
