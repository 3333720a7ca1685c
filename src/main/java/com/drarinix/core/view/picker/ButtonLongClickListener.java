/*
 * Starts a long-press value change on a NumberPicker, counting up for the increment button and
 * down for any other view, with 0L as the second argument. Returning true consumes the long click,
 * so no ordinary click follows.
 */
package com.drarinix.core.view.picker;

import android.view.View;

import com.drarinix.zhangtu.R;

class ButtonLongClickListener implements View.OnLongClickListener {
    final NumberPicker MP;

    ButtonLongClickListener(NumberPicker picker) {
        MP = picker;
    }

    @Override
    public boolean onLongClick(View view) {
        MP.prepareValueChange();
        if (view.getId() == R.id.sp__increment) {
            MP.changeValueByOneFromLongPress(true, 0L);
        } else {
            MP.changeValueByOneFromLongPress(false, 0L);
        }
        return true;
    }
}
