/*
 * Shows a paged, pull-to-refresh list of records fed by a SquareAttentionPresenter. It implements
 * RecordListView, so the presenter can change loading state, list content and toasts, and each
 * such change is posted through runOnUiThreadSafe. A local broadcast receiver, registered in
 * onActivityCreated and removed in onDestroy, keeps the list in step with actions taken elsewhere.
 * Comment, share and like counts are raised for one item, login, logout and record edits reload
 * everything, favourite changes rebind every row, and deletion or trip removal edits one record.
 * The base class is told through shouldLazyLoad to load lazily.
 */
package com.drarinix.zhangtu.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.AbsFragment;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.RecordListAdapter;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.contract.RecordListView;
import com.drarinix.zhangtu.presenter.PagedPresenter;
import com.drarinix.zhangtu.presenter.SquareAttentionPresenter;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.record.RecordMoreDialog;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

import java.util.ArrayList;

public class ExploreFreshFragment extends AbsFragment implements RecordListView {

    SwipeRefreshLayout refreshLayout;
    PageRecyclerView recyclerView;

    RecordListAdapter adapter;
    PagedPresenter presenter;
    /**
     * Kept so that onDestroy unregisters the same instance that was registered.
     */
    private FreshReceiver freshReceiver;

    private RecordMoreDialog moreDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Drops any receiver left by an earlier onActivityCreated, so repeated calls never leave
        // two receivers active.
        if(freshReceiver!=null){
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(freshReceiver);
        }
        freshReceiver=new FreshReceiver();
        IntentFilter filter=new IntentFilter();
        filter.addAction("record_or_trip_comment_success_reference");
        filter.addAction("share_success_reference");
        filter.addAction(AppContext.INTENT_ACTION_LIKE_SUCCESS);
        filter.addAction(AppContext.INTENT_ACTION_RECORD_EDIT_SUCCESS);
        filter.addAction(AppContext.INTENT_ACTION_LOGOUT_SUCCESS);
        filter.addAction(AppContext.INTENT_ACTION_LOGIN_SUCCESS);
        filter.addAction(AppContext.INTENT_ACTION_FAV_SUCCESS);
        filter.addAction(AppContext.INTENT_ACTION_SYNC_FAV);
        filter.addAction("action_record_delete");
        filter.addAction("action_record_unshow_trip");
        // LocalBroadcastManager delivers only intents sent within this app process.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(freshReceiver,filter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(freshReceiver);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_explore_fresh, container, false);
    }

    @Override
    protected void initView(View v) {
        refreshLayout=(SwipeRefreshLayout)v.findViewById(R.id.swipe_square_attention);
        recyclerView=(PageRecyclerView)v.findViewById(R.id.recyclerview_square_attention);

        // Created once per view, and showRecordActionDialog reuses it for every record.
        moreDialog=new RecordMoreDialog(getActivity(),this);
    }

    @Override
    protected void initData(View v) {
        adapter=new RecordListAdapter(this,true);
        recyclerView.setAdapter(adapter);
        // Starts in the Empty state until the presenter delivers items through addItem.
        recyclerView.setState(PageState.Empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter outlives view re-creation: only the first initData creates it and starts
        // loading with true, the same value the receiver passes when a full reload is needed.
        if(presenter==null){
            presenter=new SquareAttentionPresenter(this);
            //load data
            presenter.loadData(true);
        }

    }

    @Override
    protected boolean shouldLazyLoad(){
        // Returns true, so the base class treats this fragment as lazily loaded.
        return true;
    }



    @Override
    protected void setListener(View v) {
        refreshLayout.setOnRefreshListener(new ExploreFreshRefreshListener(this));
        recyclerView.setLoadNextListener(new ExploreFreshLoadMoreListener(this));
    }

    @Override
    protected void releaseViews() {

    }

    @Override
    public void showLoading() {
        // Each view callback below wraps its work in a runnable for runOnUiThreadSafe, so the
        // change is applied on the UI thread whatever thread calls it.
        runOnUiThreadSafe(new ExploreFreshShowRefreshRunnable(this));
    }

    @Override
    public void hideLoading() {
        runOnUiThreadSafe(new ExploreFreshHideRefreshRunnable(this));
    }

    @Override
    public void toastMessage(String message, int duration) {
        runOnUiThreadSafe(new ExploreFreshToastRunnable(this,message,duration));
    }

    @Override
    public Activity getUIContext() {
        return getActivity();
    }

    @Override
    public void showRecordActionDialog(Record record) {
        moreDialog.showRecord(record);
    }

    @Override
    public void setLoadState(PageState pageState) {
        runOnUiThreadSafe(new ExploreFreshStateRunnable(this,pageState));
    }

    @Override
    public void addItem(ArrayList<Record> list, boolean clear) {
        runOnUiThreadSafe(new ExploreFreshAddListRunnable(this,list,clear));
    }

    @Override
    public void setHeader(Trip trip) {

    }

    class FreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            // Intents without an action are ignored; each known action reads its own extras and
            // touches only the adapter or the presenter.
            if(!TextUtils.isEmpty(action)){
                if(action.equals("record_or_trip_comment_success_reference")){
                    String parentId=intent.getStringExtra("recordid");
                    adapter.increaseCommentCount(parentId);
                }else if(action.equals("share_success_reference")){
                    // A missing item_type reads as -10, which matches nothing; only type 4 raises
                    // the share count for itemid.
                    int type=intent.getIntExtra("item_type",-10);
                    String itemid=intent.getStringExtra("itemid");
                    if(type==4){
                        adapter.increaseShareCount(itemid);
                    }
                }else if(action.equals(AppContext.INTENT_ACTION_LIKE_SUCCESS)){
                    // Likewise only likeType 3 raises the like count, and a missing extra defaults
                    // to -10 and is ignored.
                    int type=intent.getIntExtra("likeType",-10);
                    String itemid=intent.getStringExtra("itemid");
                    if(type==3){
                        adapter.increaseLikeCount(itemid);
                    }
                }else if(AppContext.INTENT_ACTION_RECORD_EDIT_SUCCESS.equals(action)||AppContext.INTENT_ACTION_LOGOUT_SUCCESS.equals(action)
                        ||AppContext.INTENT_ACTION_LOGIN_SUCCESS.equals(action)){
                    //need refresh
                    presenter.loadData(true);
                }else if(AppContext.INTENT_ACTION_FAV_SUCCESS.equals(action)||AppContext.INTENT_ACTION_SYNC_FAV.equals(action)){
                 // Favourite changes carry no id, so the whole list is rebound.
                 adapter.notifyDataSetChanged();
                }else if("action_record_delete".equals(action)){
                    // Deletion removes the record with this id from the adapter, while the unshow
                    // action below only clears its trip.
                    String recordId=intent.getStringExtra("recordId");
                    adapter.removeRecord(recordId);
                }else if("action_record_unshow_trip".equals(action)){
                    String recordId=intent.getStringExtra("recordId");
                    adapter.clearTrip(recordId);
                }
            }
        }
    }

}
