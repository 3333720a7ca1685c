/*
 * Shows favorite topics as a vertical list in a PageRecyclerView backed by a HotThemeListAdapter.
 * The data comes from a FavTopicLoadThread that is handed this fragment. The load starts once from
 * initData and again whenever the activity calls refresh.
 */
package com.drarinix.zhangtu.activity.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.HotThemeListAdapter;
import com.drarinix.zhangtu.fragment.BaseFragment;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;

public class PersonalFavTopicFragment extends BaseFragment implements PersonalFavActivity.Refreshable {
    PageRecyclerView recyclerView;
    HotThemeListAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fav_topic, container, false);
    }

    @Override
    protected void initView(View view) {
        // The inflated root is the list itself, so fragment_fav_topic must have a PageRecyclerView
        // as its root or this cast throws ClassCastException.
        recyclerView = (PageRecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HotThemeListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener(View view) {

    }

    @Override
    protected void initData(View view) {
        loadData();
    }

    @Override
    protected boolean shouldLazyLoad() {
        return true;
    }

    @Override
    protected void onUserVisibilityChanged(boolean visible) {
    }

    @Override
    protected void releaseViews() {
    }


    private void loadData() {
        // Each call, whether from initData or refresh, starts its own thread with this fragment as
        // its target.
        new FavTopicLoadThread(this).start();
    }

    @Override
    public void refresh() {
        loadData();
    }
}
