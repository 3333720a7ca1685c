/*
 * Shows favorite trips as a vertical list in a PageRecyclerView backed by a TripListAdapter2. Its
 * row actions go to a TripItemPresenter built around this fragment. The data comes from a
 * FavTripLoadThread that is handed this fragment. The load starts once from initData and again on
 * each refresh.
 */
package com.drarinix.zhangtu.activity.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.TripListAdapter2;
import com.drarinix.zhangtu.presenter.TripItemPresenter;
import com.drarinix.zhangtu.fragment.BaseFragment;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;

public class PersonalFavTripFragment extends BaseFragment implements PersonalFavActivity.Refreshable {
    PageRecyclerView recyclerView;
    TripListAdapter2 adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fav_trip, container, false);
    }

    @Override
    protected void initView(View view) {
        // The inflated root is the list itself, so fragment_fav_trip must have a PageRecyclerView
        // as its root or this cast throws ClassCastException.
        recyclerView = (PageRecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        adapter = new TripListAdapter2(this.getActivity());
        // the rows' action sheet (join, quit, settings, report) acts through this
        adapter.setOperator(new TripItemPresenter(this));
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

    @Override
    public void refresh() {
        loadData();
    }

    private void loadData() {
        // Each call, whether from initData or refresh, starts its own thread with this fragment as
        // its target.
        new FavTripLoadThread(this).start();
    }
}
