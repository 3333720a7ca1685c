/*
 * Shows the explore recommendation feed as a two-column grid that the presenter fills through
 * showRecommend. initData wires the presenter, adapter, item presenter and a local broadcast
 * receiver. Loading starts in onActivityCreated and runs again on swipe-to-refresh or on a login,
 * logout or trip-reference broadcast. showRecommend sets the focus list and the sorted submodules,
 * then runs the Recommend through an Rx chain that fills a flat list for the adapter.
 * collectModules picks and orders the visible modules, and addRecommendGroup appends a header
 * followed by a module's items.
 */
package com.drarinix.zhangtu.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.RecommendAdapter;
import com.drarinix.zhangtu.bean.recommend.BaseRecommend;
import com.drarinix.zhangtu.bean.recommend.Recommend;
import com.drarinix.zhangtu.contract.RecommendView;
import com.drarinix.zhangtu.presenter.RecommendPresenter;
import com.drarinix.zhangtu.presenter.RecommendPresenterImpl;
import com.drarinix.zhangtu.presenter.TripItemPresenter;
import com.drarinix.zhangtu.presenter.TripItemView;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**推荐页面 */
public class ExploreRecommendFragment extends BaseFragment implements RecommendView, SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    RecommendAdapter adapter;
    private RecommendPresenter presenter;
    private TripItemView dataSource;
    /**
     * Registered in initData and unregistered in onDestroy; it is kept in a field so that the same
     * instance can be removed.
     */
    private SessionChangeReceiver sessionReceiver;

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getUIContext()).unregisterReceiver(sessionReceiver);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_explore_recommend, container, false);
    }

    @Override
    protected void initView(View contentView) {
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_square_recommend);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview_square_recommend);
    }

    @Override
    protected void initData(View contentView) {
        // initData may run again on the same instance, so a receiver left from an earlier run is
        // unregistered first; without this each run would add another registration, and one
        // broadcast would trigger several reloads.
        if (sessionReceiver != null) {
            LocalBroadcastManager.getInstance(getUIContext()).unregisterReceiver(sessionReceiver);
        }
        sessionReceiver = new SessionChangeReceiver();
        IntentFilter fliter = new IntentFilter();
        fliter.addAction(AppContext.INTENT_ACTION_LOGIN_SUCCESS);
        fliter.addAction(AppContext.INTENT_ACTION_LOGOUT_SUCCESS);
        fliter.addAction("action_reference_trip");
        LocalBroadcastManager.getInstance(getUIContext()).registerReceiver(sessionReceiver, fliter);
        presenter = new RecommendPresenterImpl(this);
        adapter = new RecommendAdapter(presenter, getUIContext());
        dataSource = new TripItemPresenter(this);
        adapter.setDetailPresenter(dataSource);
        // The adapter's span count and the GridLayoutManager's column count are both 2 and must
        // stay equal; the span size lookup decides how many of those 2 columns each position
        // takes.
        adapter.setSpanCount(2);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new ExploreSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);

    }




    @Override
    protected void setListener(View view) {
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected boolean shouldLazyLoad() {
        return true;
    }

    @Override
    protected void releaseViews() {

    }

    /**
     * Overridable factories for the sort orders that collectModules and showRecommend apply.
     */
    protected Comparator<Recommend.RecommendList> recommendListComparator() {
        return new RecommendListComparator(this);
    }

    protected Comparator<Recommend.Submodule> submoduleComparator() {
        return new SubmoduleComparator(this);
    }

    @Override
    public void showRecommend(Recommend recommend) {
        adapter.setFocusList(recommend.focus);
        // Submodules are sorted in place on the Recommend's own list before the adapter receives
        // it, so the adapter gets them already ordered.
        if (recommend.ishavesubmodule()) {
            Collections.sort(recommend.submodule_list, submoduleComparator());
            adapter.setSubmoduleList(recommend.submodule_list);
        }

        // RecommendLoadCallback fills this list during subscribe, and the list goes to the adapter
        // afterwards, so the adapter gets whatever the callback has added by the time subscribe
        // returns.
        final List<BaseRecommend> list = new ArrayList<BaseRecommend>();
        //把数据转成<RecommendList<BaseRecommend>>,装进list

        rx.Observable.just(recommend)
                .map(new RecommendToListMapper(this))
                .flatMap(new RecommendListMapper(this))
                .subscribe(new RecommendLoadCallback(this,list));

        adapter.setRecommends(list);
        // The adapter is set again on every result, which rebinds the grid from the new lists.
        recyclerView.setAdapter(adapter);


    }


    /**
     * Requires recommendList.list to be non-empty: the header comes from the first item's
     * getGroup, and get(0) throws on an empty list. Example: a module with 3 items adds 4 entries,
     * the header and then the 3 items.
     */
    final void addRecommendGroup(List<BaseRecommend> list, Recommend.RecommendList<? extends BaseRecommend> recommendList){
        //添加分组
        list.add(recommendList.list.get(0).getGroup(getUIContext(), recommendList.name, recommendList.sub_name, recommendList.id));
        list.addAll(recommendList.list);
    }

    /**
     * Adds each module whose isShow flag is true, so the result holds 0 to 5 modules, then sorts
     * them with recommendListComparator. Collections.sort is stable, so modules that the
     * comparator ranks equal keep the order destination, privilege, scenic, live, activity.
     */
    List<Recommend.RecommendList<? extends BaseRecommend>> collectModules(Recommend recommend) {
        List<Recommend.RecommendList<? extends BaseRecommend>> list = new ArrayList<Recommend.RecommendList<? extends BaseRecommend>>();
        if (recommend.isShowDestination())
            list.add(recommend.destination);
        if (recommend.isShowPrivilege())
            list.add(recommend.privilege);
        if (recommend.isShowScenic())
            list.add(recommend.scenic);
        if (recommend.isShowLive())
            list.add(recommend.live);
        if (recommend.isShowActivity())
            list.add(recommend.activity);
        Collections.sort(list, recommendListComparator());
        return list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // presenter is created in initData, so this relies on initData having run first; otherwise
        // presenter is null here.
        presenter.loadRecommend();
    }


    @Override
    public void showLoaddingDialog() {
        // Posted to the refresh layout's queue rather than run at once, so it runs on the UI
        // thread after the layout's pending work.
        refreshLayout.post(new ExploreShowRefreshTask(this));
    }


    @Override
    public void hideLoaddingDialog() {
        // Hiding is delayed by 300 ms, so the indicator stays up that long after the hide request.
        refreshLayout.postDelayed(new ExploreHideRefreshTask(this),300);
    }

    @Override
    public void onRefresh() {
        presenter.loadRecommend();
    }



    class SessionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter already limits delivery to these three actions, and the check is repeated
            // here so that an intent with no action or another action never triggers a reload.
            if (!TextUtils.isEmpty(action) && (action.equals(AppContext.INTENT_ACTION_LOGIN_SUCCESS) || action.equals(AppContext.INTENT_ACTION_LOGOUT_SUCCESS) || action.equals("action_reference_trip"))) {
                presenter.loadRecommend();
            }
        }
    }
}
