/*
 * Shows favorite POIs as a vertical list in a PageRecyclerView backed by a FavPoiListAdapter. The
 * data comes from a FavPoiLoadThread that is handed this fragment. It is started once from
 * initData and again on each refresh.
 */
package com.drarinix.zhangtu.activity.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.FavPoiListAdapter;
import com.drarinix.zhangtu.fragment.BaseFragment;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;

public class PersonalFavPoiFragment extends BaseFragment implements PersonalFavActivity.Refreshable {
    PageRecyclerView recyclerView;
    FavPoiListAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fav_poi, container, false);
    }

    @Override
    protected void initView(View view) {
        // The inflated root is the list itself, so fragment_fav_poi must have a PageRecyclerView
        // as its root or this cast throws ClassCastException.
        recyclerView = (PageRecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FavPoiListAdapter(getActivity());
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
        new FavPoiLoadThread(this).start();
    }

    @Override
    public void refresh() {
        loadData();
    }
}
