/*
 * Reports a tap on a FloatPopMenu item as checked, passing the item's image view and index to the
 * menu's listener.
 */
package com.drarinix.zhangtu.view;

import android.view.View;
import android.widget.ImageView;

class MenuCheckedClickListener implements View.OnClickListener {
    final FloatPopMenu menu;
    final ImageView view;
    final int index;

    MenuCheckedClickListener(FloatPopMenu menu, ImageView view, int index) {
        this.menu = menu;
        this.view = view;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (menu.menuItemClickListener != null) {
            // Passes the stored image view rather than the clicked view; without a listener the
            // tap does nothing.
            menu.menuItemClickListener.onItemClick(this.view, index, true);
        }
    }
}
