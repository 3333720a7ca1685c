/*
 * Shows the optimal-trip list in a paged RecyclerView with pull-to-refresh, and acts as the
 * ListDataView that RecordListPresenter reports back to. initView finds the views. initData
 * creates the presenter, sets a TripItemPresenter as the adapter's trip listener, and requests the
 * first page. setListener attaches the toolbar back, load-more and refresh listeners. Presenter
 * callbacks such as setData, setRecyclerViewState and cleardata hand their work to small Runnable
 * classes run on the UI thread, while setNextPage records which page comes next. initView must run
 * before initData and setListener, because both use the view fields it assigns.
 */
package com.drarinix.zhangtu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.TripAdapter2;
import com.drarinix.zhangtu.bean.RankListInfo;
import com.drarinix.zhangtu.bean.recommend.Recommend;
import com.drarinix.zhangtu.bean.trip.TripList;
import com.drarinix.zhangtu.contract.ListDataView;
import com.drarinix.zhangtu.presenter.RecordListPresenter;
import com.drarinix.zhangtu.presenter.TripItemPresenter;
import com.drarinix.zhangtu.presenter.TripItemView;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

import java.util.ArrayList;

/**
 * 最优行程列表
 */
public class OptimalTripListActivity extends BaseBackActivity implements ListDataView{
    private CngToolBar toolBar;
    PageRecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    RecordListPresenter presenter;
    private TripItemView dataSource;
    TripAdapter2 adapter;
    /**
     * Page number for the next request; it starts at 1 for the first load and is then overwritten
     * only by the presenter through setNextPage.
     */
    int nextPage = 1;
    int pageSize = 10;//每页请求数

    public static void luanch(Activity ctx){
        Intent intent = new Intent(ctx, OptimalTripListActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optimal_trip_list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
        recyclerView = (PageRecyclerView) findViewById(R.id.recyclerview_optimaltrip);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_list);
    }

    @Override
    protected void initData() {
        presenter = new RecordListPresenter(this);
        // The trip-item presenter is given the activity as its view and is set as the adapter's
        // listener, so per-trip actions go through it rather than through the list presenter.
        dataSource = new TripItemPresenter(this);
        adapter = new TripAdapter2(this);
        adapter.setTripListener(dataSource);
        recyclerView.setAdapter(adapter);
        // The list starts in the End state before any data arrives; the presenter can change it
        // later through setRecyclerViewState.
        recyclerView.setState(PageState.End);
        // The first request always asks for page 1 with 10 items, and the true flag marks it as a
        // refresh.
        presenter.loadTripRecords(nextPage,pageSize,true);
    }

    @Override
    protected void setListener() {
        toolBar.setLeftListener(new TripBackClickListener(this));
        recyclerView.setLoadNextListener(new TripLoadMoreListener(this));
        refreshLayout.setOnRefreshListener(new TripRefreshListener(this));
    }

    /**
     * Like the other callbacks below, this wraps its work in a Runnable on the UI thread, so the
     * adapter and views are touched from the main thread whatever thread the presenter calls from.
     */
    public void cleardata() {
        runOnUiThread(new TripResetRunnable(this));
    }

    @Override
    public void setRecyclerViewState(final PageState state) {
        runOnUiThread(new TripSetStateRunnable(this, state));
    }

    @Override
    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    @Override
    public void setData(final TripList data,final boolean isrefresh) {
        // The isrefresh flag is passed through to the runnable together with the page of trips.
        runOnUiThread(new TripAddItemsRunnable(this, data, isrefresh));
    }

    @Override
    public void setData(RankListInfo data) {
    }

    @Override
    public void setData(ArrayList<Recommend.Destination> data, boolean isrefresh) {
    }

    @Override
    public void showToastMessage(final String msg, final int duration) {
        runOnUiThread(new TripToastRunnable(this, msg, duration));
    }

    @Override
    public Context getUIContext() {
        return this;
    }

    @Override
    public void showLoaddingDialog() {
        // This returns early before initView has set refreshLayout or once the activity is
        // finishing, so no spinner is started on a screen that is going away.
        if (refreshLayout == null || isFinishing()) {
            return;
        }
        // Posting to refreshLayout runs the runnable on the UI thread after the view's already
        // queued work.
        refreshLayout.post(new TripShowRefreshRunnable(this));
    }

    @Override
    public void hideLoaddingDialog() {
        runOnUiThread(new TripRefreshPoster(this));
    }
}
