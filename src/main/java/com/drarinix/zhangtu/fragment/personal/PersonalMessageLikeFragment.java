/*
 * Displays the list from a MessageList in a vertical RecyclerView through a MessageListAdapter,
 * inside a pull-to-refresh layout with a toolbar back action. The fragment creates its own
 * LikeMessagePresenter during initData and starts it. The presenter reports back through
 * showLoading and showMessages, and a pull gesture asks it to refresh. releaseViews detaches the
 * presenter before clearing the bound views.
 */
package com.drarinix.zhangtu.fragment.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarinix.lib.common.util.PresenterFactory;
import com.drarinix.lib.server.zhangtu.bean.MessageList;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.MessageListAdapter;
import com.drarinix.zhangtu.mvp.BaseUIFragment;
import com.drarinix.zhangtu.mvp.presenter.LikeMessagePresenter;
import com.drarinix.zhangtu.mvp.contract.LikeMessageContract;
import com.drarinix.zhangtu.view.CngToolBar;

public class PersonalMessageLikeFragment extends BaseUIFragment implements SwipeRefreshLayout.OnRefreshListener, LikeMessageContract.View2 {

    @BindView(R.id.toolbar_personal_message_like) CngToolBar mToolbar;
    @BindView(R.id.recyclerview_personal_message_like) RecyclerView mRecyclerview;
    @BindView(R.id.swipe_personal_message_like) SwipeRefreshLayout mRefreshLayout;


    private Unbinder unbinder;
    private LikeMessageContract.Presenter presenter;
    private MessageListAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_message_like, container, false);
    }

    @Override
    protected void initView(View view) {
        // The bound fields stay null until this runs, and initData and setListener both use them.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void initData(View view) {
        // The same 0 given to the adapter is also the first argument to sendMessage in
        // showMessages.
        adapter = new MessageListAdapter(0);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerview.setAdapter(adapter);
        // The presenter is built from this view here, so it exists before start runs and before
        // setListener routes refresh gestures to it.
        setPresenter(new LikeMessagePresenter(this));
        presenter.start();
    }

    @Override
    protected void setListener(View view) {
        mRefreshLayout.setOnRefreshListener(this);
        // Only the back action is wired, and no item click listener is set on the adapter.
        mToolbar.setLeftListener(new LikeToolbarBackListener(this));
    }

    @Override
    protected void releaseViews() {
        presenter.detach();
        // unbind throws IllegalStateException if it is called twice without a new bind, so this
        // hook must run once per bind.
        unbinder.unbind();
    }

    public void setPresenter(LikeMessageContract.Presenter presenter) {
        this.presenter = PresenterFactory.checkNotNull(presenter);
    }

    @Override
    public void showLoading(boolean b) {
        // Posting to the refresh layout moves the loading change onto the UI thread, whichever
        // thread the presenter reports from.
        mRefreshLayout.post(new LikeRefreshTask(this, b));
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadComplete() {
        // showLoading(false) has already stopped the spinner; nothing else waits for the load.
    }

    @Override
    public void showMessages(MessageList data) {
        // The inherited sendMessage is called with 0, 0 before the adapter's data is replaced, and
        // a null data throws when data.list is read.
        sendMessage(0, 0);
        adapter.setData(data.list, true);
    }
}
