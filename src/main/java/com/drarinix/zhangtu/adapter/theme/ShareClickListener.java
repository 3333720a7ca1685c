/*
 * Forwards a tap on the theme header's share view to the adapter's TopicPresenter and passes the
 * tapped view as a TextView.
 */
package com.drarinix.zhangtu.adapter.theme;

import android.view.View;
import android.widget.TextView;

class ShareClickListener implements View.OnClickListener{
    final ThemeDetailsAdapter.HeaderHolder holder;
    final ThemeDetailsAdapter adapter;

    ShareClickListener(ThemeDetailsAdapter.HeaderHolder holder,ThemeDetailsAdapter adapter){
        this.holder=holder;
        this.adapter=adapter;
    }

    @Override
    public void onClick(View v) {
        holder.outer.callback.share((TextView) v);
    }
}
