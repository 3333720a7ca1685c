/*
 * Lists trip messages in a RecyclerView through TripMessageAdapter and TripMessagePresenter.
 * initData creates the presenter, gives it to the adapter and starts loadMessages, and the loaded
 * list is passed to the adapter in showMessageData. The three per-item callbacks each remove the
 * message at the given position from the adapter's items and notify that removal. Every change,
 * including a load, sends the trip reference broadcast through AppContext.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.trip.TripMessageAdapter;
import com.drarinix.zhangtu.bean.trip.TripMessageData;
import com.drarinix.zhangtu.contract.TripMessageView;
import com.drarinix.zhangtu.fragment.BaseFragment;
import com.drarinix.zhangtu.presenter.TripMessageActions;
import com.drarinix.zhangtu.presenter.TripMessagePresenter;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;

public class TripMessageFragment extends BaseFragment implements TripMessageView {
    private RecyclerView recyclerView;
    private TripMessageAdapter messageAdapter;
    private CngToolBar toolBar;
    private TripMessageActions presenter;
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trip_message, container, false);
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_trip_message);
        toolBar = (CngToolBar) view.findViewById(R.id.toolbar);
        loadingDialog = new LoadingDialog2(getActivity());
    }

    @Override
    protected void initData(View view) {
        presenter = new TripMessagePresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageAdapter = new TripMessageAdapter(getActivity(),presenter);
        recyclerView.setAdapter(messageAdapter);
        presenter.loadMessages();

    }

    @Override
    protected void setListener(View view) {
        toolBar.setLeftListener(new TripMessageRefreshClickListener(this));
    }

    @Override
    protected void releaseViews() {

    }

    @Override
    public void showMessageData(TripMessageData data) {
        // The loaded list goes to the adapter, and the whole list is then refreshed.
        messageAdapter.addAll(data.list);
        messageAdapter.notifyDataSetChanged();
        AppContext.sendTripReference(getActivity());
    }

    @Override
    public void showMessage(TripMessageData.TripMessage mMessage, int position) {
        // The item is removed from getItems() before notifyItemRemoved, so the adapter's count
        // already matches when the removal is reported. position must lie within the list.
        messageAdapter.getItems().remove(position);
        messageAdapter.notifyItemRemoved(position);
        AppContext.sendTripReference(getActivity());
    }

    @Override
    public void updateMessage(TripMessageData.TripMessage message, int position) {
        // Performs the same removal as showMessage, and the message argument is not read.
        messageAdapter.getItems().remove(position);
        messageAdapter.notifyItemRemoved(position);
        AppContext.sendTripReference(getActivity());
    }

    @Override
    public void setUnreadCount(int position) {
        // position is the index of the message to remove, as in the two methods above.
        messageAdapter.getItems().remove(position);
        messageAdapter.notifyItemRemoved(position);
        AppContext.sendTripReference(getActivity());
    }
}
