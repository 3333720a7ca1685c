/*
 * Closes the add-location screen when the view it is attached to is clicked, by finishing the held
 * activity.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

class AddNewLocationBackClickListener implements View.OnClickListener {

    final AddNewLocationActivity activity;

    AddNewLocationBackClickListener(AddNewLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
