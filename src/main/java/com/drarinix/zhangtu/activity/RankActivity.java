/*
 * Shows a ranking list in a vertical RecyclerView under a pull-to-refresh layout. initView finds
 * the views, initData creates the presenter and adapter and asks for the first load, and
 * setListener wires the toolbar's back button and the refresh gesture. Each presenter callback
 * that touches views is handed to a small task run on the UI thread, so the presenter may call it
 * from any thread. Only the RankListInfo form of setData fills this page; the other list callbacks
 * do nothing here.
 */
package com.drarinix.zhangtu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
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

public class RankActivity extends BaseBackActivity implements ListDataView {

    RecordListPresenter presenter;
    private CngToolBar toolBar;
    private RecyclerView rankList;
    SwipeRefreshLayout refreshLayout;

    RankAdapter adapter;

    /**
     * Starts the ranking page from the given activity with no extras.
     */
    public static void launch(Activity context) {
        Intent intent = new Intent(context, RankActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView looks up its views in this layout, so the layout has to be set before that hook
        // runs.
        setContentView(R.layout.activity_rank_list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
        rankList = (RecyclerView) findViewById(R.id.recyclerview_rank);

        // The default LinearLayoutManager lays the rows out vertically, one item per row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rankList.setLayoutManager(manager);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_list);
    }

    @Override
    protected void initData() {
        // Needs rankList from initView. The presenter gets this activity as its ListDataView and
        // reports back through the methods below.
        presenter = new RecordListPresenter(this);
        adapter = new RankAdapter(this);
        rankList.setAdapter(adapter);

        // The first load is requested only after the adapter is attached, so the first results
        // have a list to go into.
        presenter.loadOptimalList(true);
    }

    @Override
    protected void setListener() {
        toolBar.setLeftListener(new RankBackClickListener(this));
        refreshLayout.setOnRefreshListener(new RankRefreshListener(this));
    }

    public void cleardata() {
        runOnUiThread(new RankListRefreshTask(this));
    }

    @Override
    public void setData(RankListInfo info) {
        // The info is handed to the task, and the task runs on the UI thread.
        runOnUiThread(new RankDataUpdateTask(this, info));
    }

    @Override
    public void showToastMessage(String s, int duration) {
        runOnUiThread(new RankToastTask(this, s, duration));
    }

    @Override
    public Context getUIContext() {
        return this;
    }

    @Override
    public void showLoaddingDialog() {
        // If the layout is missing or the page is closing, nothing is posted, so the spinner never
        // starts on a page that is going away.
        if (refreshLayout != null && !isFinishing()) {
            refreshLayout.post(new RankStartRefreshTask(this));
        }
    }

    @Override
    public void hideLoaddingDialog() {
        runOnUiThread(new RankStopRefreshTask(this));
    }


    /**
     * ListDataView is shared with other list pages. These callbacks are not used for the ranking
     * list and do nothing here.
     */
    @Override
    public void setData(TripList data, boolean clear) {

    }

    @Override
    public void setData(ArrayList<Recommend.Destination> data, boolean clear) {

    }

    @Override
    public void setNextPage(int page) {

    }

    @Override
    public void setRecyclerViewState(PageState state) {

    }
}
