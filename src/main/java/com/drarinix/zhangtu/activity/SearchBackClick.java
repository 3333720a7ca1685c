/*
 * Click listener that closes the search screen by finishing its activity, like a back press.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

class SearchBackClick implements View.OnClickListener {
    final SearchActivity activity;

    SearchBackClick(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
