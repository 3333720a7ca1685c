/*
 * Lists recommended destinations of one type, loaded page by page through RecordListPresenter.
 * initData reads the type from the "typeid" extra and asks for the first page. The presenter calls
 * back through ListDataView: setNextPage advances pageNum, and setData with destinations, the
 * state setter and the loading methods update the list. Each of these view updates is wrapped in a
 * runnable and run on the UI thread, so callbacks may come from any thread. Pull-to-refresh and
 * load-more listeners start later requests.
 */
package com.drarinix.zhangtu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.RecommendAdapter2;
import com.drarinix.zhangtu.bean.RankListInfo;
import com.drarinix.zhangtu.bean.recommend.Recommend;
import com.drarinix.zhangtu.bean.trip.TripList;
import com.drarinix.zhangtu.contract.ListDataView;
import com.drarinix.zhangtu.presenter.RecordListPresenter;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

import java.util.ArrayList;

/**
 * 最佳目的地列表
 */
public class OptimalDestinationListActivity extends BaseBackActivity implements ListDataView{
    private CngToolBar toolBar;

    PageRecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    RecordListPresenter dataLoader;
    /**
     * 1-based page to request next; the presenter moves it forward through setNextPage.
     */
    int pageNum  = 1;
    int pageSize = 10;
    /**
     * Filled from the "typeid" extra in initData; a missing extra leaves it null.
     */
    String typeId = "";
    RecommendAdapter2 adapter;


    public static void luanch(Activity act ,String typeid){
        Intent it = new Intent(act,OptimalDestinationListActivity.class);
        it.putExtra("typeid",typeid);
        act.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optimal_destination_list);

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

        typeId = getIntent().getStringExtra("typeid");

        dataLoader = new RecordListPresenter(this);
        //数据处理
        adapter  = new RecommendAdapter2(this);
        recyclerView.setAdapter(adapter);
        // Starts in the End state before the first page arrives, so load-more stays idle until the
        // presenter sets a new state.
        recyclerView.setState( PageState.End);
        // The final true flag is passed along with the first page request.
        dataLoader.loadDestinations(typeId, pageNum, pageSize, true);
    }

    @Override
    protected void setListener() {
        toolBar.setLeftListener(new DestinationCloseListener(this));
        recyclerView.setLoadNextListener(new DestinationLoadMoreListener(this));
        refreshLayout.setOnRefreshListener(new DestinationRefreshListener(this));
    }


    /**
     * Hands the reset to DestinationRefreshRunnable on the UI thread.
     */
    public void cleardata(){
        runOnUiThread(new DestinationRefreshRunnable(this));
    }

    @Override
    public void setRecyclerViewState(PageState state) {
        runOnUiThread(new DestinationStateRunnable(this, state));
    }

    @Override
    public void setNextPage(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * This screen shows only destinations, so trip and rank results are ignored.
     */
    @Override
    public void setData(TripList tripData, boolean isLoadNext) {

    }

    @Override
    public void setData(RankListInfo data) {

    }

    @Override
    public void setData(ArrayList<Recommend.Destination> destinationList, boolean hasMore) {
        // hasMore comes from the presenter and is applied together with the new items on the UI
        // thread.
        runOnUiThread(new DestinationDataRunnable(this, destinationList, hasMore));
    }

    @Override
    public void showToastMessage(String msg, int type) {
        runOnUiThread(new ToastMessageRunnable(this, msg, type));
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
            refreshLayout.post(new ShowDestinationRefreshRunnable(this));
        }
    }

    @Override
    public void hideLoaddingDialog() {
        runOnUiThread(new DestinationRefreshPoster(this));
    }
}
