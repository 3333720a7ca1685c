/*
 * Steps a NumberPicker by one on a tap: after prepareValueChange, the increment button raises the
 * value and any other view lowers it.
 */
package com.drarinix.core.view.picker;

import android.view.View;

import com.drarinix.zhangtu.R;

class ButtonClickListener implements View.OnClickListener {

    final NumberPicker MP;

    ButtonClickListener(NumberPicker picker) {
        MP = picker;
    }

    @Override
    public void onClick(View view) {
        MP.prepareValueChange();
        if (view.getId() == R.id.sp__increment) {
            MP.changeValueByOne(true);
        } else {
            MP.changeValueByOne(false);
        }
    }
}
