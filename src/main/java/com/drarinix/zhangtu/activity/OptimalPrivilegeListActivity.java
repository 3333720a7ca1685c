/*
 * Lists discounted trips page by page through RecordListPresenter, while TripItemPresenter handles
 * actions on single items. initData creates both presenters, gives the item presenter to the
 * adapter and asks for the first page. The presenter then reports back through ListDataView:
 * setNextPage stores the next page number and setData with a TripList adds trips. Every view
 * update is posted to the UI thread. The destination and rank overloads of setData are left empty
 * here.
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
 * 特惠列表
 */
public class OptimalPrivilegeListActivity extends BaseBackActivity implements ListDataView {

    private CngToolBar toolBar;

    PageRecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    /**
     * Fetches and pages the trip list; its results come back through the ListDataView methods
     * below.
     */
    RecordListPresenter dataLoader;
    /**
     * Handles actions on single trips; TripAdapter2 receives it as its trip listener.
     */
    private TripItemView privilegeLoader;

    TripAdapter2 adapter;
    /**
     * Next page to request, starting at 1; the presenter advances it after each load through
     * setNextPage.
     */
    int pageNum  = 1;
    int pageSize = 10;

    public static void luanch(Activity act ){
        Intent it = new Intent(act,OptimalPrivilegeListActivity.class);
        act.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optimal_privilege_list);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        toolBar = (CngToolBar) findViewById(R.id.cngToolBar);

        recyclerView = (PageRecyclerView) findViewById(R.id.recyclerview_optimaltrip);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(linearLayoutManager);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_list);

    }

    @Override
    protected void initData() {
        dataLoader = new RecordListPresenter(this);
        privilegeLoader = new TripItemPresenter(this);
        //数据处理
        adapter  = new TripAdapter2(this);

        // Set before the adapter reaches the RecyclerView.
        adapter.setTripListener(privilegeLoader);

        recyclerView.setAdapter(adapter);
        // Starts in the End state before the first page arrives, so load-more stays idle until the
        // presenter sets a new state.
        recyclerView.setState( PageState.End);
        // Asks for the first page; the final true flag is passed to the presenter as given.
        dataLoader.loadTripRecords(pageNum, pageSize, true);
    }

    @Override
    protected void setListener() {
        toolBar.setLeftListener(new PrivilegeBackClickListener(this));
        recyclerView.setLoadNextListener(new PrivilegeLoadMoreListener(this));
        refreshLayout.setOnRefreshListener(new PrivilegeRefreshListener(this));
    }



    /**
     * Hands the reset to PrivilegeResetRunnable on the UI thread.
     */
    public void cleardata(){
        runOnUiThread(new PrivilegeResetRunnable(this));
    }

    @Override
    public void setRecyclerViewState(PageState state) {
        runOnUiThread(new PrivilegeSetStateRunnable(this, state));
    }

    @Override
    public void setNextPage(int pageNum) {
        this.pageNum = pageNum;
    }

    @Override
    public void setData(TripList tripData, boolean isLoadNext) {
        // isLoadNext is passed on to PrivilegeAddTripsRunnable together with the loaded trips.
        runOnUiThread(new PrivilegeAddTripsRunnable(this, tripData, isLoadNext));
    }

    @Override
    public void setData(RankListInfo data) {

    }

    @Override
    public void setData(ArrayList<Recommend.Destination> destinationList, boolean hasMore) {

    }

    @Override
    public void showToastMessage(String msg, int type) {
        runOnUiThread(new PrivilegeToastRunnable(this, msg, type));
    }

    @Override
    public Context getUIContext() {
        return this;
    }

    @Override
    public void showLoaddingDialog() {
        // Skipped once the view is gone or the activity is finishing; otherwise the show is posted
        // to the refresh layout's queue.
        if(refreshLayout != null && !isFinishing()){
            refreshLayout.post(new PrivilegeShowRefreshRunnable(this));
        }
    }

    @Override
    public void hideLoaddingDialog() {
        // Hiding is posted through runOnUiThread and has no finishing check.
        runOnUiThread(new PrivilegeRefreshPoster(this));
    }
}
