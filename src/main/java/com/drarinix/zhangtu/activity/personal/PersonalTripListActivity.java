/*
 * Screen listing another user's trips, paged 10 at a time. initData reads the uid and name from
 * the intent, creates a TripListPresenter, which loads trips, and a TripItemPresenter, then posts
 * TripListSetupAdapterRunnable to the RecyclerView. The TripListView callbacks apply their results
 * through runOnUiThread. A local ListActionReceiver updates counts in the adapter and reloads from
 * page 1 on action_reference_trip.
 */
package com.drarinix.zhangtu.activity.personal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.adapter.TripListAdapter;
import com.drarinix.zhangtu.bean.trip.TripList;
import com.drarinix.zhangtu.bean.trip.TripListInfo;
import com.drarinix.zhangtu.contract.TripListView;
import com.drarinix.zhangtu.presenter.TripItemPresenter;
import com.drarinix.zhangtu.presenter.TripItemView;
import com.drarinix.zhangtu.presenter.TripListActions;
import com.drarinix.zhangtu.presenter.TripListPresenter;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

/**
 * 个人中心，行程列表Activity
 */
public class PersonalTripListActivity extends BaseBackActivity implements View.OnClickListener, TripListView {

    private CngToolBar toolBar;
    SwipeRefreshLayout refreshLayout;
    PageRecyclerView recyclerView;

    TripListActions tripPresenter;
    TripItemView tripListPresenter;
    String uid;
    private String username;
    TripListAdapter adapter;
    /**
     * Next page to request, starting at 1. setNextPage overwrites it, and the trip-refresh
     * broadcast resets it to 1.
     */
    int page = 1;
    int pageSize = 10;

    /**
     * Receives local broadcasts and updates the list. It reads adapter, page and tripPresenter, so
     * those must be set by the time a broadcast arrives.
     */
    class ListActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("share_success_reference")) {
                // A missing extra gives -10, which matches none of the type checks below, so such
                // broadcasts are ignored.
                int type = intent.getIntExtra("item_type", -10);
                String id = intent.getStringExtra("itemid");
                // Only item type 3 bumps a share count, found by the item id.
                if (type == 3) {
                    adapter.incrementShareCount(id);
                }
            } else if (action.equals(AppContext.INTENT_ACTION_LIKE_SUCCESS)) {
                int type = intent.getIntExtra("likeType", -10);
                String id = intent.getStringExtra("itemid");
                // Like type 4 with a non-empty id bumps that item's like count.
                if (type == 4 && !TextUtils.isEmpty(id)) {
                    adapter.incrementLikeCount(id);
                }
            } else if (action.equals(AppContext.INTENT_ACTION_FAV_SUCCESS)) {
                int type = intent.getIntExtra("favType", -10);
                // For fav type 1 the whole list is redrawn rather than a single row.
                if (type == 1) {
                    adapter.notifyDataSetChanged();
                }
            } else if (action.equals("action_reference_trip")) { // a join or quit elsewhere: the member counts, as my trip list reloads
                // Paging restarts at page 1 before the presenter is asked to load this user's
                // trips again with the same page size.
                page = 1;
                tripPresenter.loadOtherTrips(uid, page, pageSize, true);
            }
        }
    }

    private PersonalTripListActivity.ListActionReceiver receiver;

    /**
     * 发起Activity
     */
    public static void luanch(Activity context, String uid, String name) {
        Intent intent = new Intent(context, PersonalTripListActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("username", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_trip);

        receiver = new ListActionReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction("share_success_reference");
        filter.addAction(AppContext.INTENT_ACTION_LIKE_SUCCESS);
        filter.addAction(AppContext.INTENT_ACTION_FAV_SUCCESS);
        filter.addAction("action_reference_trip");
        // getUIContext returns this activity, so this registration and the matching unregister in
        // onDestroy use the same manager.
        LocalBroadcastManager.getInstance(getUIContext()).registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getUIContext()).unregisterReceiver(receiver);
    }

    @Override
    protected void initView() {
        toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_list);
        recyclerView = (PageRecyclerView) findViewById(R.id.recyclerview_trip_other);
    }

    @Override
    protected void initData() {
        uid = getIntent().getStringExtra("uid");
        username = getIntent().getStringExtra("username");
        // An empty uid closes the screen, but finish() does not return from this method, so the
        // presenters and the layout manager below are still set up.
        if (!TextUtils.isEmpty(uid)) {
            // The title is the username followed by a fixed suffix.
            toolBar.setTitle(username + "的行程");
        } else {
            finish();
        }
        tripPresenter = new TripListPresenter(this);
        tripListPresenter = new TripItemPresenter(this);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Adapter setup runs later from the RecyclerView's message queue, not during initData.
        recyclerView.post(new TripListSetupAdapterRunnable(this));
    }

    @Override
    protected void setListener() {

        // The toolbar's left button reports to onClick, which finishes when the clicked id is
        // layout_left_menu. The right button is hidden but keeps its layout space.
        toolBar.setLeftListener(this);
        toolBar.setRightVisible(View.INVISIBLE);
        refreshLayout.setOnRefreshListener(new TripListRefreshListener(this));
        recyclerView.setLoadNextListener(new TripListLoadNextListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left_menu:
                finish();
                break;
        }

    }

    @Override
    public void cleardata() {
        runOnUiThread(new TripListNotifyRunnable(this));
    }

    @Override
    public void setRecyclerViewState(PageState pageState) {
        runOnUiThread(new TripListSetPageStateRunnable(this, pageState));
    }

    @Override
    public void setNextPage(int page) {
        // The page is stored as given, with no range check.
        this.page = page;
    }

    @Override
    public void setData(TripList tripList, boolean first) {
        runOnUiThread(new TripListAddTripsRunnable(this, tripList, first));
    }

    @Override
    public void showLoaddingDialog() {
        if (refreshLayout != null) {
            // This sets refreshing directly on the calling thread, while hideLoaddingDialog goes
            // through runOnUiThread.
            refreshLayout.setRefreshing(true);
        }

    }

    @Override
    public void hideLoaddingDialog() {
        runOnUiThread(new TripListHideRefreshRunnable(this));
    }

    @Override
    public void setdata(TripListInfo tripListInfo) {
    }

    @Override
    public void setRecyclerViewPadding(int state) {

    }

    @Override
    public void showToastMessage(String msg, int type) {
        runOnUiThread(new TripListToastRunnable(this, msg, type));
    }

    @Override
    public Context getUIContext() {
        return this;
    }

    @Override
    public void setMessageViewState(int state, SpannableString spannableString) {

    }


}
