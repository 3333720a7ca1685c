/*
 * Shows paged comments for one scenic spot or POI in a PageRecyclerView with pull to refresh.
 * initData reads "scenicid", "poiid" and "type" from the arguments and asks the presenter for the
 * first page; reload starts over at page 1. The presenter answers through the CommentListView
 * methods, each of which hands a runnable holding this fragment to runOnUiThreadSafe. releaseViews
 * removes two CacheManager entries tied to this screen.
 */
package com.drarinix.zhangtu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.core.net.CacheManager;
import com.drarinix.zhangtu.AbsFragment;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.ScenicCommentAdapter;
import com.drarinix.zhangtu.bean.UserComment;
import com.drarinix.zhangtu.contract.CommentListView;
import com.drarinix.zhangtu.presenter.ScenicCommentPresenter;
import com.drarinix.zhangtu.presenter.ScenicCommentPresenterImpl;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

import java.util.ArrayList;

public class ScenicCommentFragment extends AbsFragment implements CommentListView {

    PageRecyclerView recyclerView;

    SwipeRefreshLayout refreshLayout;

    ScenicCommentAdapter adapter;

    String scenicId;
    String poiId;
    /**
     * Read from the arguments and also used in the cache key that releaseViews removes.
     */
    int type = 0;
    ScenicCommentPresenter presenter;
    /**
     * The page number sent with every load; reload resets it to 1, and setSelectedTab overwrites
     * it.
     */
    int page = 1;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scenic_comment, container, false);
    }

    @Override
    protected void initView(View v) {
        this.recyclerView = (PageRecyclerView) v.findViewById(R.id.recyclerView_scenic_comment);
        this.refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_scenic_comment);
    }

    @Override
    protected void initData(View v) {
        this.presenter = new ScenicCommentPresenterImpl(this);
        // The arguments must be present, since args is dereferenced without a null check.
        Bundle args = getArguments();
        this.scenicId = args.getString("scenicid");
        this.poiId = args.getString("poiid");
        this.type = args.getInt("type");
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.adapter = new ScenicCommentAdapter(getActivity());
        // The adapter gets the same presenter instance, so any actions it triggers report back to
        // this fragment.
        this.adapter.setPresenter(this.presenter);
        this.recyclerView.setAdapter(adapter);
        // The list shows its loading state before the first request is sent.
        this.recyclerView.setState(PageState.Loading);
        this.presenter.loadScenicComments(type, scenicId, poiId, 10, page);
    }

    public void reload() {
        this.page = 1;
        this.presenter.loadScenicComments(type, scenicId, poiId, 10, page);
    }

    @Override
    protected void setListener(View v) {
        refreshLayout.setOnRefreshListener(new ScenicCommentRefreshListener(this));
        recyclerView.setLoadNextListener(new ScenicCommentLoadMoreListener(this));
    }

    @Override
    protected void releaseViews() {
        CacheManager.remove("sceniccommentlist" + type + scenicId + "/" + poiId + "@" + presenter.hashCode()); // the page still due, as loadScenicComments keys it
        CacheManager.remove("removesceniccomment"); // and a review's delete, whose reply needs the tab's screen
    }

    @Override
    public void showToastMessage(String message, int duration) {
        runOnUiThreadSafe(new ScenicCommentToastRunnable(this, message, duration));
    }

    @Override
    public Context getUIContext() {
        return getActivity();
    }

    @Override
    public void showLoaddingDialog() {
        runOnUiThreadSafe(new ScenicCommentShowRefreshRunnable(this));
    }

    @Override
    public void hideLoaddingDialog() {
        runOnUiThreadSafe(new ScenicCommentHideRefreshRunnable(this));
    }

    @Override
    public void addComments(ArrayList<UserComment> comments, boolean isRefresh) {
        runOnUiThreadSafe(new ScenicCommentAddListRunnable(this, comments, isRefresh));
    }

    @Override
    public void setCommentState(PageState state) {
        runOnUiThreadSafe(new ScenicCommentSetStateRunnable(this, state));
    }

    @Override
    public void setSelectedTab(int tab) {
        this.page = tab;
    }

    @Override
    public void refreshComments() {
        runOnUiThreadSafe(new ScenicCommentClearRunnable(this));
    }
}
