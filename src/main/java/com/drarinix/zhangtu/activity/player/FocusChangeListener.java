/*
 * Focus listener for the dialog's note field: whenever the field gains focus, it moves the cursor
 * to the end of any existing text, so typing adds to it.
 */
package com.drarinix.zhangtu.activity.player;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
    final AddFriendDialog dialog;

    FocusChangeListener(AddFriendDialog addFriendDialog) {
        dialog = addFriendDialog;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            dialog.editText.setSelection(dialog.editText.length());
        }
    }
}
