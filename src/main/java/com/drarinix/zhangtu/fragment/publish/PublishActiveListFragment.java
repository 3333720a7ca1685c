/*
 * Shows the list of activities loaded by the host and lets the user pick one. initData wires the
 * adapter, reads the earlier choice from arguments, shows the spinner and asks the host IPublish
 * activity to load the list with this fragment as the view. onDataLoaded hides the spinner and
 * then either reports failure or emptiness by toast, or fills the adapter and highlights the
 * earlier choice. A tapped row is passed on through sendMessage with code 0.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarinix.lib.server.zhangtu.bean.ActivityData;
import com.drarinix.lib.server.zhangtu.bean.RecordActive;
import com.drarinix.zhangtu.view.LoadingView;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.BaseListAdapter;
import com.drarinix.zhangtu.adapter.PublishActiveListAdapter;
import com.drarinix.zhangtu.bean.publish.IPublish;
import com.drarinix.zhangtu.mvp.BaseUIFragment;
import com.drarinix.zhangtu.view.CngToolBar;

public class PublishActiveListFragment extends BaseUIFragment implements PublishActiveListView {
    @BindView(R.id.toolbar)
    CngToolBar mToolbar;
    @BindView(R.id.loading_publish_active_list)
    LoadingView mLoadingView;
    @BindView(R.id.recyclerview_publish_active_list)
    RecyclerView mRecyclerView;
    private Unbinder unbinder;

    private PublishActiveListAdapter adapter;
    /**
     * The activity chosen earlier, taken from the "active" argument. It is null when the argument
     * is absent, and it is handed to the adapter so the list can mark it.
     */
    private RecordActive recordActive;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_publish_activelist, container, false);
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void initData(View view) {
        adapter = new PublishActiveListAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(null);
        // The arguments are read before the load starts, so recordActive is already set when
        // onDataLoaded runs.
        readArguments();

        showLoading(true);
        ((IPublish) getActivity()).loadActivityList(this);
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            recordActive = (RecordActive) arguments.getSerializable("active");
        }
    }

    @Override
    protected void setListener(View view) {
        mToolbar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener<RecordActive>() {
            @Override
            public void onItemClick(View view, RecordActive item, int pos) {
                sendMessage(0,item);
            }
        });
    }

    @Override
    protected void releaseViews() {
        // unbinder is only assigned in initView, so this needs initView to have run.
        unbinder.unbind();
    }

    @Override
    public void showLoading(boolean isShow) {
        mLoadingView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDataLoaded(ActivityData items) {
        showLoading(false);
        // A null result is treated as a network failure, and a missing or empty activity list
        // counts as no data. Only a non-empty list reaches the adapter; in the other cases the
        // current rows stay as they are.
        if (items == null) {
            showToastRes(R.string.str_net_failed);
            return;
        }
        if (items.activities == null || items.activities.isEmpty()) {
            showToastRes(R.string.str_data_empty);
        } else {
            adapter.setItems(items.activities);
            adapter.setSelected(recordActive);
            adapter.notifyDataSetChanged();
        }
    }
}
