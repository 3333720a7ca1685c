/*
 * Flips the owning ToggleButton through its toggle method whenever the view it is attached to is
 * clicked.
 */
package com.drarinix.zhangtu.view;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final ToggleButton owner;

    ToggleClickListener(ToggleButton toggleButton) {
        owner = toggleButton;
    }

    @Override
    public void onClick(View v) {
        owner.toggle();
    }
}
