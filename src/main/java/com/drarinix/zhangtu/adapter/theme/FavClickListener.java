/*
 * Forwards a tap on the theme header's favourite view to the adapter's TopicPresenter and passes
 * the tapped view as a TextView.
 */
package com.drarinix.zhangtu.adapter.theme;

import android.view.View;
import android.widget.TextView;

class FavClickListener implements View.OnClickListener{
    final ThemeDetailsAdapter.HeaderHolder holder;
    final ThemeDetailsAdapter adapter;

    FavClickListener(ThemeDetailsAdapter.HeaderHolder holder,ThemeDetailsAdapter adapter){
        this.holder=holder;
        this.adapter=adapter;
    }

    @Override
    public void onClick(View v) {
        holder.outer.callback.favorite((TextView) v);
    }
}
