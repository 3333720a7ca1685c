/*
 * Click handler that opens SearchActivity through its luanch helper, using the activity that hosts
 * the explore fragment as the starting context.
 */
package com.drarinix.zhangtu.fragment;

import android.view.View;

import com.drarinix.zhangtu.activity.SearchActivity;

class ExploreSearchClickListener implements View.OnClickListener{
    final MainExploreFragment fragment;

    ExploreSearchClickListener(MainExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.luanch(fragment.getActivity());
    }
}
