/*
 * Displays the list from a MessageList in a vertical RecyclerView through a MessageListAdapter,
 * inside a pull-to-refresh layout with a toolbar back action. Views are bound as soon as the
 * layout is inflated. initData then builds the adapter and its own ShareMessagePresenter and
 * starts that presenter. The presenter reports back through showLoading and showMessages, and a
 * pull gesture asks it to refresh. releaseViews detaches the presenter and then clears the bound
 * views.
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
import com.drarinix.zhangtu.mvp.presenter.ShareMessagePresenter;
import com.drarinix.zhangtu.mvp.contract.ShareMessageContract;
import com.drarinix.zhangtu.view.CngToolBar;

public class PersonalMessageShareFragment extends BaseUIFragment implements SwipeRefreshLayout.OnRefreshListener, ShareMessageContract.View2 {

    @BindView(R.id.toolbar_personal_message_share) CngToolBar mToolbar;
    @BindView(R.id.recyclerview_personal_message_share) RecyclerView mRecyclerview;
    @BindView(R.id.swipe_personal_message_share) SwipeRefreshLayout mRefreshLayout;

    private Unbinder unbinder;
    private ShareMessageContract.Presenter presenter;
    private MessageListAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_message_share, container, false);
        // Binding right after inflation fills the fields from the same view that is returned, so
        // later hooks that receive it find them set.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Empty because createView has already bound the views.
     */
    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(View view) {
        // The 1 given to the adapter is also the first argument to sendMessage in showMessages.
        adapter = new MessageListAdapter(1);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerview.setAdapter(adapter);
        // Creating the presenter here means start and the refresh listener set in setListener both
        // have a non-null presenter.
        setPresenter(new ShareMessagePresenter(this));
        presenter.start();
    }

    @Override
    protected void setListener(View view) {
        mRefreshLayout.setOnRefreshListener(this);
        // Only the back action is wired, and no item click listener is attached to the adapter.
        mToolbar.setLeftListener(new ShareToolbarBackListener(this));
    }

    @Override
    protected void releaseViews() {
        presenter.detach();
        // unbind throws IllegalStateException on a second call without a new bind, so this hook
        // must run once for each createView.
        unbinder.unbind();
    }

    public void setPresenter(ShareMessageContract.Presenter presenter) {
        this.presenter = PresenterFactory.checkNotNull(presenter);
    }

    @Override
    public void showLoading(boolean b) {
        // post defers the task to the refresh layout's UI-thread queue, so the presenter may call
        // this from any thread.
        mRefreshLayout.post(new ShareRefreshTask(this, b));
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
        // The inherited sendMessage gets 1, 0 before the adapter's data is replaced, and a null
        // data throws when data.list is read.
        sendMessage(1, 0);
        adapter.setData(data.list, true);
    }
}
