/*
 * Lets the user pick a trip for the publish flow from the trip list the publisher fetches.
 * initData asks the publisher for the list when there is publish data but no result, then shows a
 * result at once or starts TripListWaitThread. showTripList shows the list with the argument trip
 * marked, or a toast when it is empty. On a failed result it requests again, or it warns of a
 * network failure once onLocationUpdated has set requested. Local "action_reference_trip"
 * broadcasts reach TripReferenceReceiver, registered in onCreate and unregistered in onDestroy.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.PublishActivity;
import com.drarinix.zhangtu.adapter.TripAdapter;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.bean.trip.TripResult;
import com.drarinix.zhangtu.utils.ToastUtil;
import com.drarinix.zhangtu.view.LoadingView;

/**
 * 选择行程
 */
public class PublishTripListFragment extends PublishBaseFragment implements PublishActivity.LocationListener {
    RecyclerView recyclerView;
    TripAdapter adapter;
    LoadingView loadingView;
    /**
     * Set to true only by onLocationUpdated; it decides whether a failed result is requested again
     * or reported.
     */
    boolean requested;
    private Trip trip;
    /**
     * Empty array used only as a monitor; onLocationUpdated notifies on it.
     */
    byte[] lock = new byte[0];
    private BroadcastReceiver tripReceiver = new TripReferenceReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, as the broadcast receiver is.
        publisher.registerLocationListener(this);
        IntentFilter intentFilter = new IntentFilter("action_reference_trip");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(tripReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        publisher.unregisterLocationListener(this);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(tripReceiver);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_triplist;
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    @Override
    protected void initView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_publish_trip_list);
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_publish_trip_list);
    }

    @Override
    protected void initData(View rootView) {
        adapter = new TripAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getUIContext()));
        readTripArgument();
        // The loading view shows while the request is out, and requested is cleared so that a
        // failed result leads to another request rather than the warning.
        if (publisher.getData() != null && publisher.getTripResult() == null) {
            loadingView.setVisibility(View.VISIBLE);
            requested = false;
            publisher.requestTripList();
        }
        loadTripList();
    }

    private void readTripArgument() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.trip = (Trip) bundle.getSerializable("trip");
        }
    }

    /**
     * Shows the result if the publisher already has one; otherwise TripListWaitThread is started
     * for it.
     */
    final void loadTripList() {
        if (publisher.getTripResult() != null) {
            showTripList();
        } else {
            new TripListWaitThread(this).start();
        }
    }

    final void showTripList() {
        if (isActivityGone()) {
            return;
        }
        TripResult data = publisher.getTripResult();
        if (data == null) { //data haven't returned
            loadingView.setVisibility(View.VISIBLE);
            return;
        }
        if (data.code == 0) {
            loadingView.setVisibility(View.GONE);
            if (data.tripList.hasData()) {
                adapter.addAll(data.tripList.list);
                // The rows are the form's own trips: a mark left by a tap abandoned at once is cleared.
                adapter.selectTrip(null);
                adapter.selectTrip(trip);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(R.string.str_data_empty);
            }
        } else { //not success
            // A failed result with requested false is requested again and waited for again; once
            // onLocationUpdated has set requested, the next failed result shows the warning.
            if (requested) {
                loadingView.setVisibility(View.GONE);
                ToastUtil.showWarning(R.string.str_net_failed);
            } else {
                loadingView.setVisibility(View.VISIBLE);
                requested = false;
                publisher.requestTripList();
                loadTripList();
            }
        }
    }

    @Override
    protected void setListener(View rootView) {
        adapter.setItemClickListener(new TripItemClickListener(this));
        toolBar.setLeftImageView(R.drawable.button_close);
        toolBar.setLeftListener(new TripListClickListener(this));
        toolBar.setRightText(getString(R.string.publish_trip_list_create_trip));
        toolBar.setTitle(getString(R.string.select_trip));
        toolBar.setRightListener(new TripNewClickListener(this));
    }

    @Override
    protected void releaseViews() {
    }

    @Override
    public void onLocationReceived() {
    }

    @Override
    public void onLocationUpdated() {
        // Sets the flag and wakes one thread waiting on lock, holding the monitor as notify
        // requires.
        synchronized (lock) {
            requested = true;
            lock.notify();
        }
    }

    @Override
    public void onAddressResolved() {
    }
}
