/*
 * Shows the ranking list. initView binds the views, initData creates the presenter and adapter and
 * starts the first load, and setListener wires back and pull-to-refresh. The presenter reports
 * through the ListDataView methods, and each method that touches views hands its work to a small
 * Runnable run on the UI thread. That is why swipeRefreshLayout, presenter and adapter are
 * package-visible. Only the RankListInfo overload of setData shows data on this screen.
 */
package com.drarinix.zhangtu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.drarinix.zhangtu.adapter.RankAdapter;
import com.drarinix.zhangtu.bean.RankListInfo;
import com.drarinix.zhangtu.bean.recommend.Recommend;
import com.drarinix.zhangtu.bean.trip.TripList;
import com.drarinix.zhangtu.contract.ListDataView;
import com.drarinix.zhangtu.presenter.RecordListPresenter;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

import java.util.ArrayList;

public class RankListActivity extends BaseBackActivity implements ListDataView {
    private CngToolBar toolBar;
    private RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    RecordListPresenter presenter;
    RankAdapter adapter;

    /**
     * @description 跳转方法
     */
    public static void luanch(Activity activity) {
        Intent intent = new Intent(activity, RankListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_rank);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_list);
    }

    @Override
    protected void initData() {
        presenter = new RecordListPresenter(this);
        adapter = new RankAdapter(this);
        recyclerView.setAdapter(adapter);
        // The first load passes true, while pull-to-refresh in RefreshListener passes false.
        presenter.loadOptimalList(true);
    }

    @Override
    protected void setListener() {
        toolBar.setLeftListener(new BackClickListener(this));
        // RefreshListener reads presenter only when the user pulls, so initData must have run by
        // then.
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
    }


    @Override
    public void setRecyclerViewState(PageState state) {

    }

    @Override
    public void setNextPage(int nextPage) {

    }

    public void cleardata() {
        // Posted to the UI thread so the adapter is changed only there, whatever thread calls
        // this.
        this.runOnUiThread(new ClearDataTask(this));
    }

    @Override
    public void setData(TripList tripList, boolean isCache) {

    }

    @Override
    public void setData(RankListInfo info) {
        this.runOnUiThread(new SetDataTask(this, info));
    }

    @Override
    public void setData(ArrayList<Recommend.Destination> destinations, boolean isCache) {

    }

    @Override
    public void showToastMessage(final String message, final int gravity) {
        this.runOnUiThread(new ToastTask(this, message, gravity));
    }

    @Override
    public Context getUIContext() {
        return this;
    }

    @Override
    public void showLoaddingDialog() {
        // Returns quietly if the views are not bound yet or the screen is closing. Otherwise a
        // post to the layout starts the spinner.
        if (swipeRefreshLayout == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        swipeRefreshLayout.post(new ShowRefreshTask(this));
    }

    @Override
    public void hideLoaddingDialog() {
        this.runOnUiThread(new HideRefreshTask(this));
    }
}
