/*
 * Shows the signed-in user's trips in a swipe-to-refresh list, with a message bar above it that
 * slides in and out and a toolbar menu that needs a login. TripListPresenter and TripItemPresenter
 * are built in initData with this fragment as their view. Every view callback they make is wrapped
 * in a task and routed through runOnUi, so it is dropped once the fragment has no activity. A
 * local broadcast receiver, registered in onActivityCreated and unregistered in onDestroy, reloads
 * page 1 on refresh or login, bumps share and like counts, and clears the list on logout.
 */
package com.drarinix.zhangtu.activity.trip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.AbsFragment;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.TripListAdapter3;
import com.drarinix.zhangtu.bean.trip.TripList;
import com.drarinix.zhangtu.bean.trip.TripListInfo;
import com.drarinix.zhangtu.contract.TripListView;
import com.drarinix.zhangtu.presenter.TripItemPresenter;
import com.drarinix.zhangtu.presenter.TripItemView;
import com.drarinix.zhangtu.presenter.TripListActions;
import com.drarinix.zhangtu.presenter.TripListPresenter;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.drarinix.zhangtu.view.scrollable.ObservableRecyclerView;
import com.nineoldandroids.animation.ObjectAnimator;

public class TripListFragment extends AbsFragment implements View.OnClickListener, TripListView {

    /**
     * Each load asks for page 1 with up to 1000 trips, and every reload path resets page to 1
     * before calling loadMyTrips.
     */
    int page = 1;
    int pageSize = 1000;
    TripItemView tripPresenter;
    TripListActions listPresenter;
    TripListAdapter3 adapter;
    SwipeRefreshLayout refreshLayout;
    ObservableRecyclerView recyclerView;
    LinearLayout stateLayout;
    /**
     * Kept only so that showStateView can cancel a hide that is still running.
     */
    ObjectAnimator hideAnimator;
    TextView stateText;
    private AddPopupWindow rightMenuPresenter;
    TripActionReceiver receiver;
    private CngToolBar toolBar;

    protected boolean hasOwnToolbar() {
        return true;
    }

    @Override
    protected View createView(LayoutInflater inflate, ViewGroup root,
                                 Bundle bundle) {
        return inflate.inflate(R.layout.fragment_trip_list, root, false);
    }

    @Override
    protected void initView(View layout) {
        // Finds the views that initData and setListener use, so this has to run before both of
        // them.
        toolBar = (CngToolBar) layout.findViewById(R.id.title_bar);
        refreshLayout = (SwipeRefreshLayout) layout.findViewById(R.id.swipe_trip_list);
        recyclerView = (ObservableRecyclerView) layout.findViewById(R.id.recyclerView);
        rightMenuPresenter = new AddPopupWindow(getActivity());
        stateLayout = (LinearLayout) layout.findViewById(R.id.linearlayout_trip_state);
        stateText = (TextView) layout.findViewById(R.id.textview_trip_state);
    }

    @Override
    protected void releaseViews() {
    }

    @Override
    protected void initData(View layout) {
        listPresenter = new TripListPresenter(this);
        tripPresenter = new TripItemPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Posting defers the runnable to the view's message queue, after pending layout work; what
        // it configures lives in SetupTripListRunnable.
        recyclerView.post(new SetupTripListRunnable(this));
    }

    @Override
    protected void setListener(View layout) {
        stateLayout.setOnClickListener(this);
        toolBar.setRightListener(this);
        refreshLayout.setOnRefreshListener(new TripRefreshListener(this));
        recyclerView.setScrollViewCallbacks(new TripScrollListener(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // The message bar opens TripMessageActivity, which sends signed-out users to login
        // instead.
        case R.id.linearlayout_trip_state:
            TripMessageActivity.launch(getActivity());
            break;
        case R.id.layout_right_menu:
            // The right-menu popup, anchored to the toolbar, is shown only to signed-in users;
            // everyone else is sent to the login screen.
            if (AppContext.isLogin()) {
                rightMenuPresenter.showAtAnchor(toolBar);
            } else {
                AppContext.launchLogin(getActivity());
            }
            break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        receiver = new TripActionReceiver();
        // Two of the actions are plain string literals, so senders must use exactly
        // "action_reference_trip" and "share_success_reference". The receiver stays registered
        // from here until onDestroy, through stop and restart.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_reference_trip");
        filter.addAction(AppContext.INTENT_ACTION_LOGIN_SUCCESS);
        filter.addAction("share_success_reference");
        filter.addAction(AppContext.INTENT_ACTION_LOGOUT_SUCCESS);
        filter.addAction(AppContext.INTENT_ACTION_LIKE_SUCCESS);
        LocalBroadcastManager.getInstance(getUIContext()).registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated; without it the LocalBroadcastManager
        // singleton would keep holding the receiver and, through it, this fragment.
        LocalBroadcastManager.getInstance(getUIContext()).unregisterReceiver(receiver);
    }

    /**
     * Handles the five actions registered in onActivityCreated, each in its own branch; actions
     * are compared with equals, so a match must be exact.
     */
    class TripActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A refresh request starts over at page 1.
            if (action.equals("action_reference_trip")) {
                page = 1;
                listPresenter.loadMyTrips(page, pageSize);
            } else if (action.equals("share_success_reference")) {
                // -10 is the fallback when the extra is missing, so a missing type never matches 3
                // and nothing is counted. Only item type 3 bumps the share count of the matching
                // item.
                int itemType = intent.getIntExtra("item_type", -10);
                String itemId = intent.getStringExtra("itemid");
                if (itemType == 3) {
                    adapter.incrementShareCount(itemId);
                }
            } else if (action.equals(AppContext.INTENT_ACTION_LOGOUT_SUCCESS)) {
                //退出登陆后，重置状态
                com.drarinix.core.net.CacheManager.remove("mytrip"); // my trips still due would bring back the message bar
                hideLoaddingDialog(); // and the spinner their pull started, as a signed-out pull does
                stateLayout.setVisibility(View.GONE);
                // Drops the top padding that left room for the message bar, since the bar is now
                // GONE.
                recyclerView.setPadding(0, 0, 0, 0);
                // notifyDataSetChanged follows reset so the list redraws from the adapter's new
                // state.
                adapter.reset();
                adapter.notifyDataSetChanged();
            } else if (action.equals(AppContext.INTENT_ACTION_LOGIN_SUCCESS)) {
                // A fresh login reloads the first page the same way a refresh request does.
                page = 1;
                listPresenter.loadMyTrips(page, pageSize);
            } else if (action.equals(AppContext.INTENT_ACTION_LIKE_SUCCESS)) {
                int type = intent.getIntExtra("likeType", -10);
                String itemId = intent.getStringExtra("itemid");
                // Like counts move only for like type 4 with a non-empty item id; -10 again stands
                // for a missing extra.
                if (type == 4 && !TextUtils.isEmpty(
                        itemId)) {
                    adapter.incrementLikeCount(itemId);
                }
            }
        }
    }

    /**
     * Runs the task only while the fragment has an activity; after detach it is dropped silently
     * rather than touching views.
     */
    public void runOnUi(Runnable runnable) {
        if (getActivity() != null) {
            runOnUiThreadSafe(runnable);
        }
    }

    @Override
    public void cleardata() {
        // This and the view callbacks below wrap their arguments in a task object and hand it to
        // runOnUi, so the view work happens through runOnUiThreadSafe rather than in the caller.
        runOnUi(new ReloadAdapterTask(this));
    }

    @Override
    public void setdata(TripListInfo tripInfo) {
        runOnUi(new AddTripTask(this, tripInfo));
    }

    @Override
    public void setRecyclerViewState(PageState state) {
        runOnUi(new SetPageStateTask(this, state));
    }

    @Override
    public void setMessageViewState(int state, SpannableString message) {
        runOnUi(new SetHeaderTextTask(this, message, state));
    }

    @Override
    public void setRecyclerViewPadding(int topPadding) {
        runOnUi(new AdjustPaddingTask(this, topPadding));
    }

    @Override
    public void showToastMessage(String message, int type) {
        runOnUi(new ShowTripListMessageRunnable(this, message, type));
    }

    @Override
    public Context getUIContext() {
        // Null once the fragment is detached, which is the same condition runOnUi checks.
        return getActivity();
    }

    @Override
    public void setNextPage(int nextPage) {

    }

    @Override
    public void setData(TripList tripList, boolean isRefresh) {

    }


    @Override
    public void showLoaddingDialog() {
        if (refreshLayout != null) {
            // The null check covers calls that arrive before initView has run. Posting puts the
            // change on the layout's UI queue.
            refreshLayout.post(new StartRefreshTask(this));
        }
    }

    @Override
    public void hideLoaddingDialog() {
        if (refreshLayout != null) {
            // Stops refreshing through StopRefreshTask, with the same null guard and posting as
            // showLoaddingDialog.
            refreshLayout.post(new StopRefreshTask(this));
        }
    }

    public void showStateView() {
        if (hideAnimator != null) {
            hideAnimator.cancel(); // a slide away still running ends at once, leaving the bar INVISIBLE
        }
        // Only a bar that is not already VISIBLE slides in, from one bar height above its place
        // down to 0 over 300 ms. For a 120 px bar, translationY goes from -120 to 0. An unmeasured
        // bar has height 0 and simply appears.
        if (stateLayout.getVisibility() != View.VISIBLE) {
            stateLayout.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(stateLayout, "translationY",
                            new float[] {-stateLayout.getHeight(), 0});
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(300).start();
        }
    }

    public void hideStateView() {
        // Slides a visible bar up by its own height over 300 ms, and HideViewAnimatorListener
        // reacts when it ends. The animator is stored so that a later showStateView can cancel it
        // partway through.
        if (stateLayout.getVisibility() == View.VISIBLE) {
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(stateLayout, "translationY",
                            new float[] {0, -stateLayout.getHeight()});
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addListener(new HideViewAnimatorListener(this));
            hideAnimator = animator;
            animator.setDuration(300).start();
        }
    }

    /**
     * Reports whether the list is scrolled fully to the top. An empty list, or a layout manager
     * that is not a LinearLayoutManager, counts as at the top.
     */
    final boolean isListAtTop() {
        boolean isAtTop = true;
        RecyclerView.LayoutManager adapter = recyclerView.getLayoutManager();
        if (adapter.getItemCount() > 0) {
            if (adapter instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) adapter;
                int first = manager.findFirstVisibleItemPosition();
                // The first card is expected 8 dp below the content edge, converted to pixels by
                // DisplayUtil.
                int margin = (int) DisplayUtil
                        .dpToPx(getUIContext(), 8);
                // When the bar is VISIBLE or INVISIBLE the list carries top padding for it, so the
                // expected top is margin plus paddingTop. With a 16 px margin and 96 px of
                // padding, the first child must sit at exactly 112 px; any other top, or a first
                // visible position other than 0, means the list is scrolled.
                if (stateLayout.getVisibility() != View.GONE) {
                    if (first != 0 || recyclerView.getChildAt(0).getTop() != (
                            margin + recyclerView.getPaddingTop())) {
                        isAtTop = false;
                    }
                } else {
                    if (first != 0 || recyclerView.getChildAt(0).getTop() != margin) {
                        isAtTop = false;
                    }
                }
            }
        }
        return isAtTop;
    }
    
}
