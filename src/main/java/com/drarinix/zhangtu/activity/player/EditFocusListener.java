package com.drarinix.zhangtu.activity.player;

import android.view.View;

/**
 * Bound focus handler of the note field: puts the cursor after any existing text.
 */
class EditFocusListener implements View.OnFocusChangeListener {
    final AddFriendDialog$$ViewBinder<?> binder;
    final AddFriendDialog dialog;

    EditFocusListener(AddFriendDialog$$ViewBinder<?> binder, AddFriendDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            dialog.editText.setSelection(dialog.editText.length());
        }
    }
}
