/*
 * Shows a message list in a vertical RecyclerView backed by MessageAdapter, inside a
 * pull-to-refresh layout with a toolbar back action. The base fragment's hooks inflate the layout,
 * bind the views, build the adapter, start the presenter and then attach listeners. The presenter
 * must be supplied through setPresenter first, and it answers through showLoading and
 * showMessages. A pull gesture asks the presenter to refresh. releaseViews detaches the presenter
 * and then clears the bound views.
 */
package com.drarinix.zhangtu.fragment.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarinix.lib.common.util.PresenterFactory;
import com.drarinix.lib.server.zhangtu.bean.MessageList;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.MessageAdapter;
import com.drarinix.zhangtu.mvp.BaseUIFragment;
import com.drarinix.zhangtu.mvp.contract.PersonalMessageContract;
import com.drarinix.zhangtu.view.CngToolBar;

public class PersonalMessageFragment extends BaseUIFragment implements SwipeRefreshLayout.OnRefreshListener, PersonalMessageContract.View2 {

    @BindView(R.id.toolbar_personal_message) CngToolBar mToolbar;
    @BindView(R.id.recyclerview_personal_message) PageRecyclerView mRecyclerview;
    @BindView(R.id.swipe_personal_message) SwipeRefreshLayout mRefreshLayout;

    private Unbinder unbinder;
    private PersonalMessageContract.Presenter presenter;
    private MessageAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_message, container, false);
    }

    @Override
    protected void initView(View view) {
        // The three annotated fields are null until this runs, and both initData and setListener
        // dereference them.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void initData(View view) {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageAdapter(getContext());
        mRecyclerview.setAdapter(adapter);
        // presenter is assigned only by setPresenter, so that call must come before this hook;
        // otherwise start throws NullPointerException.
        presenter.start();
    }

    @Override
    protected void setListener(View view) {
        mRefreshLayout.setOnRefreshListener(this);
        mToolbar.setLeftListener(new ToolbarBackListener(this));
        // adapter is created only in initData, so this hook depends on initData having run first.
        adapter.setOnItemClickListener(new AdapterItemClickListener(this));
    }

    @Override
    protected void releaseViews() {
        // Detaching comes before unbind. unbind throws IllegalStateException if it is called twice
        // without a new bind, and unbinder is null if initView never ran.
        presenter.detach();
        unbinder.unbind();
    }

    public void setPresenter(PersonalMessageContract.Presenter presenter) {
        this.presenter = PresenterFactory.checkNotNull(presenter);
    }

    @Override
    public void showLoading(boolean b) {
        // post queues the task on the refresh layout's handler, so the loading state changes on
        // the UI thread whatever thread the presenter calls from.
        mRefreshLayout.post(new PersonalRefreshTask(this, b));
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
        // likeCnt and shareCnt reach the adapter before the list does, and a null data throws
        // NullPointerException on the first field read.
        adapter.setCounts(data.likeCnt, data.shareCnt);
        adapter.setData(data.list, true);
    }
}
