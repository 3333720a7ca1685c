/*
 * Click listener that closes PersonalFavActivity by finishing it, for whatever view it is attached
 * to.
 */
package com.drarinix.zhangtu.activity.personal;

import android.view.View;

class FavFinishListener implements View.OnClickListener {
    final PersonalFavActivity activity;

    FavFinishListener(PersonalFavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
